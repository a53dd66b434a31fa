package org.syvato.billing.model;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import org.syvato.billing.enmus.ProductType;
import org.syvato.billing.protocol.product.ProductData;

/** A product as the app sells it: the server's product data joined with the store's details. */
public class Product {
    private ProductData productData;
    private ProductDetails productDetails;
    private Purchase purchase;

    public Product() {
    }

    public Product(ProductData productData, ProductDetails productDetails) {
        this.productData = productData;
        this.productDetails = productDetails;
    }

    public String getProductId() {
        if (productData != null) return productData.getProductId();
        return productDetails != null ? productDetails.getProductId() : null;
    }

    public ProductType getProductType() {
        return productData != null ? productData.getProductType() : null;
    }

    public ProductData getProductData() {
        return productData;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    /** Built anew from the store's details and the purchase, null before details are known. */
    public ProductDetail getProductDetail() {
        return productDetails != null ? new ProductDetail(productDetails, purchase) : null;
    }

    /** Length of the first subscription period in milliseconds, 0 for a one-time product. */
    public long getSubsDuration() {
        ProductDetail detail = getProductDetail();
        return detail != null && detail.isSubsProduct() ? detail.getSubsDetails().get(0).getSubsDuration() : 0;
    }
}
