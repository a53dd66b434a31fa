/*
 * Purchase listener whose success callback receives a non-null order id string.
 */
package app.core.support.callback;

import androidx.annotation.NonNull;

import sdk.core.billing.model.BillingError;

public interface PurchaseListener2 {

    void onSuccess(@NonNull String orderId);

    void onError(BillingError error);
}
