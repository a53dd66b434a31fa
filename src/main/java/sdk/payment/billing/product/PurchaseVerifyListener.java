/*
 * Receives the fallback product fetch that PurchaseProcessor starts when no purchase details were
 * found. It writes the subscription state from the result and notifies the ProductsCallback on the
 * main thread, through SuccessRunnable on success or FailureRunnable on error.
 */
package sdk.payment.billing.product;

import sdk.billing.core.BillingManager;
import sdk.billing.core.ByteArrayHelper;
import sdk.billing.core.request.ProductFetcher;
import app.core.support.callback.ProductsCallback;
import sdk.commerce.billing.analytics.EventTracker;
import sdk.core.billing.model.BillingError;
import org.syvato.billing.enmus.BillingResultCode;
import org.syvato.billing.protocol.product.ProductPeriodNode;
import app.core.support.i18n.MainThread;

final class PurchaseVerifyListener implements ProductFetcher.Callback {

    final ProductsCallback callback;
    final PurchaseProcessor processor;

    PurchaseVerifyListener(PurchaseProcessor processor, ProductsCallback callback) {
        this.processor = processor;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(ProductPeriodNode quotaResult) {
        byte[] tagData = new byte[]{};
        String tag = ByteArrayHelper.decode(tagData, new byte[]{});
        // Logs an event pairing the decoded tag with the next period's summary.
        EventTracker.trackPair(tag, quotaResult.nextSummary());
        BillingManager.getInstance(processor.getContext()).getSubscriptionState()
                .update(1, false, quotaResult.next.cycleDuration);
        if (callback != null) {
            MainThread.getInstance().post(new SuccessRunnable(this));
        }
    }

    @Override
    public final void onError(String message) {
        byte[] tagData = new byte[]{};
        String tag = ByteArrayHelper.decode(tagData, new byte[]{});
        // A message equal to the decoded tag only sets the state to -1 and leaves the other fields
        // as they were. Any other message writes state 0, no auto-renew and timestamp 0.
        if (tag.equals(message)) {
            BillingManager.getInstance(processor.getContext())
                    .getSubscriptionState().setState(-1);
        } else {
            BillingManager.getInstance(processor.getContext())
                    .getSubscriptionState().update(0, false, 0);
        }
        // In both cases the callback receives FAILED rather than the message text.
        BillingError error = new BillingError(BillingResultCode.FAILED);
        if (callback != null) {
            MainThread.getInstance().post(new FailureRunnable(this, error));
        }
    }
}
