/*
 * Calls the listener's success callback with a null product list; PurchaseVerifyListener posts it
 * to the main thread after the fallback fetch succeeds.
 */
package sdk.payment.billing.product;

final class SuccessRunnable implements Runnable {

    final PurchaseVerifyListener listener;

    SuccessRunnable(PurchaseVerifyListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.callback.onSuccess(null);
    }
}
