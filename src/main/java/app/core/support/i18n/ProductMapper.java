/*
 * Pairs stored ProductData with Play Billing ProductDetails and reads prices, formatted price text
 * and free-trial length from the result. The subscription branch is chosen by comparing a type key
 * with a string from ByteArrayHelper.decode: getTypeKey gives the key for a ProductType, while
 * getOfferToken uses the details' own product type. Each reader follows fixed first-element paths
 * into the offer details and catches any exception, returning a fallback value instead.
 */
package app.core.support.i18n;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.syvato.billing.enmus.ProductType;
import org.syvato.billing.model.Product;
import org.syvato.billing.protocol.product.ProductData;

public class ProductMapper {
    static {
        // Decoded once when the class loads; the result is not used.
        sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns -1 for null, and also when the lookup throws, because -1000000 micros divided by
     * 1000000 is -1; a read of 4990000 micros returns 4.99.
     */
    public static double getPriceAmount(Product product) {
        double priceAmount = -1;
        if (product == null) {
            return priceAmount;
        }
        priceAmount = -1000000;
        boolean isSubscriptionType = Objects.equals(getTypeKey(product.getProductType()),
                sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        try {
            // For subscriptions only the first pricing phase of the first offer is read.
            priceAmount = isSubscriptionType ? product.getProductDetails().getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() :
                    product.getProductDetails().getOneTimePurchaseOfferDetails().getPriceAmountMicros();
        } catch (Exception ex) {
        }
        return priceAmount / 1000000;
    }

    /**
     * Matches each data entry by product id and drops entries with no match. Matched details are
     * removed from productDetailsList, so the caller's list changes and two entries with the same
     * id cannot share one details object.
     */
    public static List<Product> mapProducts(List<ProductData> productDataList,
                                            List<com.android.billingclient.api.ProductDetails> productDetailsList) {
        List<Product> list = new ArrayList<Product>();
        for (ProductData productData : productDataList) {
            com.android.billingclient.api.ProductDetails productDetails = removeDetailById(productData
                    .getProductId(), productDetailsList);
            if (productDetails != null) {
                list.add(new Product(productData, productDetails));
            }
        }
        return list;
    }

    /**
     * Returns the formatted price text of the first subscription pricing phase or of the one-time
     * offer, and "" for null details or when the lookup throws.
     */
    public static String getOfferToken(com.android.billingclient.api.ProductDetails productDetails) {
        if (productDetails == null) {
            return "";
        }
        boolean isSubscriptionType = Objects.equals(productDetails.getProductType(),
                sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        String offerToken = "";
        try {
            offerToken = isSubscriptionType ? productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice() :
                    productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
        } catch (Exception ex) {}
        return offerToken;
    }

    // Takes the matching details out of the list so they are not matched again.
    public static com.android.billingclient.api.ProductDetails removeDetailById(String productId,
                                                                          List<com.android.billingclient.api.ProductDetails> productDetailsList) {
        for (com.android.billingclient.api.ProductDetails productDetails : productDetailsList) {
            if (productDetails.getProductId().equals(productId)) {
                // Removing inside the for-each is workable only because the method returns at
                // once; for a list such as ArrayList, going on iterating after remove would throw
                // ConcurrentModificationException.
                productDetailsList.remove(productDetails);
                return productDetails;
            }
        }
        return null;
    }

    public static int getFreeTrialDays(Product product) {
        if (product == null) {
            return 0;
        }
        String freeTrialDuration = null;
        boolean isSubscriptionType = Objects.equals(getTypeKey(product.getProductType()),
                sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        try {
            if (isSubscriptionType) {
                List<com.android.billingclient.api.ProductDetails.PricingPhase> pricingPhases =
                        product.getProductDetails().getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
                // A single phase gives no trial. With several phases, the last zero-priced one
                // wins and its billing-period string goes to
                // SubscriptionPeriod.parse(...).toDays(); non-subscriptions and lookup failures
                // give 0.
                if (pricingPhases.size() > 1) {
                    for (com.android.billingclient.api.ProductDetails.PricingPhase pricingPhase : pricingPhases) {
                        if (pricingPhase.getPriceAmountMicros() == 0) {
                            freeTrialDuration = pricingPhase.getBillingPeriod();
                        }
                    }
                }
            }
        } catch (Exception ex) {}
        return freeTrialDuration == null ? 0 : SubscriptionPeriod.parse(freeTrialDuration).toDays();
    }

    /**
     * Subscription and ContinuousSubscription share one decoded key, and every other type, null
     * included, gets the other.
     */
    public static String getTypeKey(ProductType type) {
        return (type == ProductType.Subscription || type == ProductType.ContinuousSubscription)
                ? sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}) :
                sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }
}
