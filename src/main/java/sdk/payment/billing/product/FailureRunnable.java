/*
 * Calls the listener's callback with the stored billing error when run. PurchaseVerifyListener
 * posts it to the main thread so that onError is delivered there.
 */
package sdk.payment.billing.product;

import sdk.core.billing.model.BillingError;

final class FailureRunnable implements Runnable {

    final PurchaseVerifyListener listener;
    final BillingError error;

    FailureRunnable(PurchaseVerifyListener listener, BillingError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        listener.callback.onError(error);
    }
}
