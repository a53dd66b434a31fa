/*
 * Holds the products parsed from a list response, on top of the envelope fields that BaseResponse
 * carries.
 */
package MellaVel.ODOPPoiPo.DPOODOPPO.client;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.syvato.billing.protocol.product.ProductData;
import sdk.billing.core.client.BaseResponse;

public class ProductListResult extends BaseResponse {

    private List<ProductData> products;

    public List<ProductData> getProducts() {
        return products;
    }
    /**
     * Null products are ignored, and the list is created on the first real add. Until then
     * getProducts returns null, not an empty list.
     */
    public void addProduct(ProductData product) {
        if (product == null) {
            return;
        }
        if (products == null) {
            products = new ArrayList<ProductData>();
        }
        products.add(product);
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}
