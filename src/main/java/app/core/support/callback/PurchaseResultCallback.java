package app.core.support.callback;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

import sdk.core.billing.model.BillingError;

public interface PurchaseResultCallback {

    /**
     * Called with the list of results.
     */
    void onSuccess(@NonNull List<Purchase> purchaseList);

    /**
     * Called when an error occurred.
     */
    void onError(BillingError error);
}
