/*
 * Same shape: onSuccess with no arguments, or onError with a BillingError.
 */
package app.core.support.callback;

import sdk.core.billing.model.BillingError;

public interface PurchaseListener {

    void onSuccess();

    void onError(BillingError error);
}
