// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served: called members only.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
    private final List<Product> products = new ArrayList<>();

    public List<Product> getProductList() { return products; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final QueryProductDetailsParams params = new QueryProductDetailsParams();

        public Builder setProductList(List<Product> list) {
            params.products.clear();
            params.products.addAll(list);
            return this;
        }

        public QueryProductDetailsParams build() { return params; }
    }

    public static final class Product {
        private String productId;
        private String productType;

        public String getProductId() { return productId; }

        public String getProductType() { return productType; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final Product product = new Product();

            public Builder setProductId(String id) { product.productId = id; return this; }

            public Builder setProductType(String type) { product.productType = type; return this; }

            public Product build() { return product; }
        }
    }
}
