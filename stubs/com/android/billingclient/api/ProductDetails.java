// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served: called members only.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** Details of one asked product; the stand-in knows no prices, so every price is 0 with no text. */
public final class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() { return productId; }

    public String getProductType() { return productType; }

    public String getTitle() { return productId; }

    public String getName() { return productId; }

    public String getDescription() { return ""; }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return BillingClient.ProductType.SUBS.equals(productType)
                ? Collections.singletonList(new SubscriptionOfferDetails()) : null;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.SUBS.equals(productType) ? null : new OneTimePurchaseOfferDetails();
    }

    public static final class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() { return ""; }

        public long getPriceAmountMicros() { return 0; }

        public String getPriceCurrencyCode() { return "USD"; }
    }

    public static final class SubscriptionOfferDetails {
        public String getOfferToken() { return ""; }

        public String getBasePlanId() { return ""; }

        public String getOfferId() { return null; }

        public List<String> getOfferTags() { return Collections.emptyList(); }

        public PricingPhases getPricingPhases() { return new PricingPhases(); }
    }

    public static final class PricingPhases {
        public List<PricingPhase> getPricingPhaseList() { return Collections.singletonList(new PricingPhase()); }
    }

    public static final class PricingPhase {
        public String getFormattedPrice() { return ""; }

        public long getPriceAmountMicros() { return 0; }

        public String getPriceCurrencyCode() { return "USD"; }

        public String getBillingPeriod() { return "P1M"; }

        public int getBillingCycleCount() { return 0; }

        /** 1: infinite recurring (the regular price phase). */
        public int getRecurrenceMode() { return 1; }
    }
}
