package app.billing.core.purchase;

import app.billing.core.callback.PurchaseResultCallback;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

final class PurchaseBatchCallback implements PurchaseResultCallback {
    final PurchaseProcessor processor;
    final app.billing.core.callback.PurchaseListener listener;

    PurchaseBatchCallback(PurchaseHandler
                                  purchaseHandler,
                          PurchaseProcessor processorInstance,
                          app.billing.core.callback.PurchaseListener purchaseListener) {
        this.processor = processorInstance;
        this.listener = purchaseListener;
    }

    @Override
    public final void onSuccess(@NonNull List<Purchase> purchases) {
        for (Purchase p : purchases) {
            processor.processPurchase(p, listener);
        }
    }

    @Override
    public final void onError(app.billing.core.error.BillingError error) {
        listener.onError(error);
    }
}
