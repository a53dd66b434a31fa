package org.syvato.billing.model;

import com.android.billingclient.api.ProductDetails;

/** Price of a one-time (in-app) product. */
public class ProductInAppDetail {
    private final String formatPrice;
    private final long amount;

    public ProductInAppDetail(ProductDetails.OneTimePurchaseOfferDetails offer) {
        this.formatPrice = offer.getFormattedPrice();
        this.amount = offer.getPriceAmountMicros();
    }

    public String getFormatPrice() {
        return formatPrice;
    }

    public long getAmount() {
        return amount;
    }
}
