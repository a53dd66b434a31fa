/*
 * Filters a purchase query result before it reaches the wrapped callback, keeping only purchases
 * whose state is 1 and that are not yet acknowledged. If nothing survives the filter, the wrapped
 * callback gets an error instead of an empty success, so it only ever sees a non-empty list.
 * Errors pass through unchanged.
 */
package app.billing.core.purchase;

import app.core.support.callback.PurchaseResultCallback;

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
            if (p.getPurchaseState() == 1
                    && !p.isAcknowledged()) {
                toConsume.add(p);
            }
        }
        // An empty input list also ends up here, so a query with no purchases reports the same
        // error as one where every purchase is already acknowledged.
        if (toConsume.isEmpty()) {
            callback.onError(new sdk.core.billing.model.BillingError(
                    org.syvato.billing.enmus.ResultCode.NO_UNACKNOWLEDGED_PURCHASES));
        } else {
            callback.onSuccess(toConsume);
        }
    }

    @Override
    public final void onError(sdk.core.billing.model.BillingError error) {
        callback.onError(error);
    }
}
