/*
 * Delivers a product list that was already gathered, through the same reporting path as the query
 * callbacks. An empty list fails at once with PRODUCT_NOT_FOUND, and the listener is not told. A
 * non-empty list sets the counter to 1, so handleQueryResult raises it to 2 and reports it when
 * minAttempts is at most 2. Any query result that arrives afterwards then reaches 3 and is
 * dropped.
 */
package sdk.payment.billing.product;

import app.core.support.callback.QueryResultCallback;
import sdk.core.billing.model.BillingError;
import sdk.commerce.billing.analytics.event.ProductQueryEvent;

import java.util.List;

import org.syvato.billing.enmus.ResultCode;

public final class QueryRunnable implements Runnable {
    final QueryResultCallback callback;
    final List products;
    final ProductDetailsFetcher fetcher;
    final ProductQueryEvent listener;

    public QueryRunnable(ProductDetailsFetcher fetcher, List products, QueryResultCallback callback, ProductQueryEvent listener) {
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
