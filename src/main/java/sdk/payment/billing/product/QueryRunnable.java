package sdk.payment.billing.product;

import sdk.payment.billing.callback.QueryResultCallback;
import sdk.payment.billing.error.BillingError;
import sdk.payment.billing.event.listener.ProductQueryListener;

import java.util.List;

import org.syvato.billing.enmus.ResultCode;

public final class QueryRunnable implements Runnable {
    final QueryResultCallback callback;
    final List products;
    final ProductDetailsFetcher fetcher;
    final ProductQueryListener listener;

    public QueryRunnable(ProductDetailsFetcher fetcher, List products, QueryResultCallback callback, ProductQueryListener listener) {
        this.fetcher = fetcher;
        this.products = products;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.products.isEmpty()) {
            // A negative count keeps later results from being reported
            this.fetcher.attemptCount = -9;
            final QueryResultCallback callback = this.callback;
            if (callback != null) {
                callback.onError(new BillingError(ResultCode.PRODUCT_NOT_FOUND));
                return;
            }
            return;
        }
        fetcher.attemptCount = 1;
        ProductDetailsFetcher.handleQueryResult(fetcher, products, listener, callback);
    }
}
