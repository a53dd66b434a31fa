package app.billing.core.purchase;

import app.billing.core.ByteArrayHelper;

public final class FinishCounterTask implements Runnable {
    final PurchaseHandler handler;
    final app.billing.core.callback.FinishCallback callback;

    public FinishCounterTask(PurchaseHandler purchaseHandler, app.billing.core.callback.FinishCallback onFinishCallback) {
        this.handler = purchaseHandler;
        this.callback = onFinishCallback;
    }

    @Override
    public final void run() {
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
    private app.billing.core.callback.PurchaseListener purchaseListener() {
        return new app.billing.core.callback.PurchaseListener() {
            @Override
            public final void onError(app.billing.core.error.BillingError error) {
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
