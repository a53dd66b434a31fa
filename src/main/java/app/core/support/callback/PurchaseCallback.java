/*
 * Reports a purchase outcome: plain success, or a BillingError.
 */
package app.core.support.callback;

import sdk.core.billing.model.BillingError;

public interface PurchaseCallback {
    void onSuccess();

    void onError(BillingError error);
}
