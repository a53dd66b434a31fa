/*
 * Pairs a SKU with a plan id for one product detail query.
 */
package app.core.support.i18n;

public final class SkuQuery {
    public SkuQuery(String sku, String planId) {
        this.sku = sku;
        this.planId = planId;
    }

    public String sku;
    public String planId;
}
