/*
 * Starts two purchase queries, one after the other, and reports completion through a counter
 * shared on the handler. For each query, the result first goes through ConsumeCallbackWrapper,
 * which keeps only unacknowledged purchases. It then goes to PurchaseBatchCallback, which hands
 * each purchase to a fresh PurchaseProcessor. Every success or error that reaches a listener
 * increments handler.finishedCount, and onFinish fires once that count reaches 2.
 */
package app.billing.core.purchase;

import sdk.billing.core.ByteArrayHelper;

public final class FinishCounterTask implements Runnable {
    final PurchaseHandler handler;
    final app.core.support.callback.FinishCallback callback;

    public FinishCounterTask(PurchaseHandler purchaseHandler, app.core.support.callback.FinishCallback onFinishCallback) {
        this.handler = purchaseHandler;
        this.callback = onFinishCallback;
    }

    @Override
    public final void run() {
        {
            // The product type for this query is decoded from byte arrays through ByteArrayHelper
            // rather than written as a literal.
            String productType =
                    ByteArrayHelper.decode(new byte[]{},
                            new byte[]{});
            // Each query gets its own processor, batch callback and listener instance, but all of
            // them count into the same handler.finishedCount.
            PurchaseProcessor processor =
                    new PurchaseProcessor(
                            handler.context, PurchaseHandler.trackerConfig,
                            handler.billingClient);
            PurchaseBatchCallback batchCallback =
                    new PurchaseBatchCallback(
                            handler, processor,
                            purchaseListener());
            handler.queryPurchases(productType,
                    new ConsumeCallbackWrapper(handler,
                            batchCallback, productType));
        }
        {
            String productType =
                    ByteArrayHelper.decode(new byte[]{},
                            new byte[]{});
            PurchaseProcessor processor =
                    new PurchaseProcessor(
                            handler.context, PurchaseHandler.trackerConfig,
                            handler.billingClient);
            PurchaseBatchCallback batchCallback =
                    new PurchaseBatchCallback(
                            handler, processor,
                            purchaseListener());
            handler.queryPurchases(productType,
                    new ConsumeCallbackWrapper(handler,
                            batchCallback, productType));
        }
    }

    // onFinish fires once both queries have reported back
    private app.core.support.callback.PurchaseListener purchaseListener() {
        return new app.core.support.callback.PurchaseListener() {
            @Override
            public final void onError(sdk.core.billing.model.BillingError error) {
                // finishedCount lives on the handler and is never reset here, so the count starts
                // from whatever value the handler already holds. Since the check is at or above 2,
                // any report arriving after the threshold calls onFinish again.
                handler.finishedCount++;
                if (handler.finishedCount >= 2) {
                    callback.onFinish();
                }
            }

            @Override
            public final void onSuccess() {
                handler.finishedCount++;
                if (handler.finishedCount >= 2) {
                    callback.onFinish();
                }
            }
        };
    }
}
