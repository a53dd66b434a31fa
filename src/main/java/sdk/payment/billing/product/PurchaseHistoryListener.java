/*
 * Receives product details queried for existing purchases, adds them to the purchases list it was
 * given, and hands control back to PurchaseProcessor. It is created by PurchaseQueryCallback or
 * PurchaseRestoreCallback when they start the async details query, and it carries their list,
 * event and callback forward.
 */
package sdk.payment.billing.product;

import app.core.support.callback.ProductsCallback;
import sdk.commerce.billing.analytics.event.SubscriptionEvent;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

final class PurchaseHistoryListener implements ProductDetailsResponseListener {

    final List purchases;
    final SubscriptionEvent event;
    final ProductsCallback callback;
    final PurchaseProcessor processor;

    PurchaseHistoryListener(PurchaseProcessor processor, List purchases, SubscriptionEvent event,
                            ProductsCallback result) {
        this.processor = processor;
        this.purchases = purchases;
        this.event = event;
        this.callback = result;
    }

    @Override
    public final void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                               @NonNull List<ProductDetails> purchaseHistory) {
        // Response code 0 is the billing library's OK. On any other code nothing is added, but
        // handlePurchases still runs so the processor's call count advances.
        if (billingResult.getResponseCode() == 0) {
            purchases.addAll(purchaseHistory);
        }
        processor.handlePurchases(event, purchases, callback);
    }
}
