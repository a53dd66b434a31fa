package app.billing.core.purchase;

import app.billing.core.callback.PurchaseResultCallback;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

final class ConsumeCallbackWrapper implements PurchaseResultCallback {
    final PurchaseResultCallback callback;

    ConsumeCallbackWrapper(PurchaseHandler purchaseHandler, PurchaseResultCallback wrappedCallback, String productType) {
        this.callback = wrappedCallback;
    }

    @Override
    public final void onSuccess(@NonNull List<Purchase> purchases) {
        List<Purchase> toConsume = new ArrayList<>();
        for (Purchase p : purchases) {
            if (p.PO8o8i() == 1
                    && !p.PP0iOD8OD()) {
                toConsume.add(p);
            }
        }
        if (toConsume.isEmpty()) {
            callback.onError(new app.billing.core.error.BillingError(
                    org.syvato.billing.enmus.ResultCode.NO_UNACKNOWLEDGED_PURCHASES));
        } else {
            callback.onSuccess(toConsume);
        }
    }

    @Override
    public final void onError(app.billing.core.error.BillingError error) {
        callback.onError(error);
    }
}
