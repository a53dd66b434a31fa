package sdk.commerce.billing.analytics.report;

import sdk.billing.core.ByteArrayHelper;
import sdk.commerce.billing.analytics.EventTracker;
import sdk.commerce.billing.analytics.event.LoginEvent;
import sdk.commerce.billing.analytics.event.ProductQueryEvent;
import sdk.core.billing.model.BillingError;

import java.util.List;

import org.syvato.billing.model.Product;
import org.syvato.billing.protocol.product.ProductData;

/**
 * Copies API results into tracking objects and tracks them.
 */
public final class ResultDispatcher {

    /**
     * Populates a {@link LoginEvent} from the result and tracks it.
     *
     * @param c        the event to populate
     * @param scopes   the product data whose product ids are joined; may be {@code null}
     * @param response the result
     */
    public static void dispatchLogin(LoginEvent c,
            List<ProductData> scopes, BillingError response) {
        c.responseCode = String.valueOf(response.getCode());
        c.unitIds = joinUnitIds(scopes);
        c.reason = response.getMessage();
        EventTracker.trackLogin(c);
    }

    /**
     * Populates a {@link ProductQueryEvent} from the product-list result and tracks it.
     *
     * @param d        the event to populate
     * @param sku      the loaded products; may be {@code null} for an empty list
     * @param response the API response wrapper
     */
    public static void updateProductList(ProductQueryEvent d, List<Product> sku,
            BillingError response) {
        d.responseCode = String.valueOf(response.getCode());

        String tierIds;
        if (sku != null && !sku.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < sku.size(); i++) {
                if (i != 0) {
                    sb.append(ByteArrayHelper.decode(new byte[]{107}, new byte[]{71, 86}));
                }
                sb.append(sku.get(i).getProductId());
            }
            tierIds = sb.toString();
        } else {
            tierIds = "";
        }

        d.productIds = tierIds;
        d.periodLabel = response.getMessage();
        d.succeeded = response.getCode() == 200;
        EventTracker.trackProductView(d);
    }

    /**
     * Joins the product ids of the list with a separator.
     * Returns {@code ""} for a {@code null} or empty list.
     */
    private static String joinUnitIds(List<ProductData> scopes) {
        if (scopes == null || scopes.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < scopes.size(); i++) {
            if (i != 0) {
                sb.append(ByteArrayHelper.decode(new byte[]{57}, new byte[]{21, 53}));
            }
            sb.append(scopes.get(i).getProductId());
        }
        return sb.toString();
    }
}
