// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served: called members only.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    private String purchaseToken;

    public String getPurchaseToken() { return purchaseToken; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String token) { params.purchaseToken = token; return this; }

        public AcknowledgePurchaseParams build() { return params; }
    }
}
