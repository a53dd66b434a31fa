/*
 * Receives the filtered purchases of one query and hands each one, together with the completion
 * listener, to the processor. A query error skips the processor and goes straight to the listener.
 */
package app.billing.core.purchase;

import app.core.support.callback.PurchaseResultCallback;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

final class PurchaseBatchCallback implements PurchaseResultCallback {
    final PurchaseProcessor processor;
    final app.core.support.callback.PurchaseListener listener;

    PurchaseBatchCallback(PurchaseHandler
                                  purchaseHandler,
                          PurchaseProcessor processorInstance,
                          app.core.support.callback.PurchaseListener purchaseListener) {
        this.processor = processorInstance;
        this.listener = purchaseListener;
    }

    @Override
    public final void onSuccess(@NonNull List<Purchase> purchases) {
        // An empty list makes no processor calls and so never notifies the listener.
        for (Purchase p : purchases) {
            processor.processPurchase(p, listener);
        }
    }

    @Override
    public final void onError(sdk.core.billing.model.BillingError error) {
        listener.onError(error);
    }
}
