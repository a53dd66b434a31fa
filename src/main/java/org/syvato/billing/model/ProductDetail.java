package org.syvato.billing.model;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/** The store's details of one product: its subscription offers, or its one-time price. */
public class ProductDetail {
    private final List<ProductSubsDetail> subsDetails = new ArrayList<>();
    private ProductInAppDetail inAppDetail;

    public ProductDetail(ProductDetails details, Purchase purchase) {
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers != null) {
            for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                subsDetails.add(new ProductSubsDetail(offer, purchase));
            }
        }
        if (details.getOneTimePurchaseOfferDetails() != null) {
            inAppDetail = new ProductInAppDetail(details.getOneTimePurchaseOfferDetails());
        }
    }

    public List<ProductSubsDetail> getSubsDetails() {
        return subsDetails;
    }

    public ProductInAppDetail getInAppDetail() {
        return inAppDetail;
    }

    public boolean isInAppProduct() {
        return inAppDetail != null;
    }

    public boolean isSubsProduct() {
        return !subsDetails.isEmpty();
    }
}
