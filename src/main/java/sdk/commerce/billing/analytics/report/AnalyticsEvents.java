package sdk.commerce.billing.analytics.report;

import sdk.billing.core.ByteArrayHelper;
import sdk.commerce.billing.analytics.EventTracker;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import org.syvato.billing.model.Product;

/**
 * Tracks product-list and product events as bundles.
 */
public final class AnalyticsEvents {

    /**
     * Tracks a bundle with the two given values and, for a non-empty list, the joined
     * product ids and unit ids of the products.
     *
     * @param products  the products; may be {@code null} or empty (no product params added)
     * @param sentTime  first value to attach to the event
     * @param requestId second value to attach to the event
     */
    public static void logProductList(List<Product> products, String sentTime,
            String requestId) {
        Bundle bundle = new Bundle();
        bundle.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), sentTime);
        bundle.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), requestId);

        if (products != null && !products.isEmpty()) {
            StringBuilder productIdsBuilder = new StringBuilder();
            StringBuilder adIdsBuilder = new StringBuilder();

            for (Product product : products) {
                if (!TextUtils.isEmpty(productIdsBuilder)) {
                    productIdsBuilder.append(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                }
                productIdsBuilder.append(product.getProductId());

                if (product.getProductData() != null) {
                    if (!TextUtils.isEmpty(adIdsBuilder)) {
                        adIdsBuilder.append(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                    }
                    adIdsBuilder.append(product.getProductData().getUnitId());
                }
            }

            bundle.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
                    productIdsBuilder.toString());
            bundle.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
                    adIdsBuilder.toString());
        }

        EventTracker.trackProductList(bundle);
    }

    /**
     * Tracks a bundle with the product id, unit id and the two given values.
     * If {@code product} is {@code null} nothing is tracked.
     *
     * @param product   the product; may be {@code null}
     * @param sentTime  first value to attach to the event
     * @param requestId second value to attach to the event
     */
    public static void logProduct(Product product, String sentTime, String requestId) {
        if (product == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), product.getProductId());

        if (product.getProductData() != null) {
            bundle.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
                    product.getProductData().getUnitId());
        }

        bundle.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), sentTime);
        bundle.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), requestId);

        EventTracker.trackCustomBundle(bundle);
    }
}
