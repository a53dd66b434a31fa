// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served: called members only.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private String productType;

    public String getProductType() { return productType; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final QueryPurchasesParams params = new QueryPurchasesParams();

        public Builder setProductType(String type) { params.productType = type; return this; }

        public QueryPurchasesParams build() { return params; }
    }
}
