/*
 * Adds a query's products to the shared list on success, and leaves the list unchanged on error.
 * In both cases it then calls handleQueryResult, so the fetcher's attempt counter decides whether
 * this result goes to the listener and the callback or is ignored.
 */
package sdk.payment.billing.product;

import app.core.support.callback.QueryResultCallback;
import sdk.core.billing.model.BillingError;
import sdk.commerce.billing.analytics.event.ProductQueryEvent;

import java.util.List;

import org.syvato.billing.model.Product;

public final class RetryQueryCallback implements QueryResultCallback {
    final QueryResultCallback callback;
    final List products;
    final ProductDetailsFetcher fetcher;
    final ProductQueryEvent listener;

    public RetryQueryCallback(ProductDetailsFetcher fetcher, List products, ProductQueryEvent listener, QueryResultCallback callback) {
        this.fetcher = fetcher;
        this.products = products;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(List<Product> products) {
        // New products are added to the existing list rather than replacing it, keeping anything
        // collected by earlier attempts.
        this.products.addAll(products);
        ProductDetailsFetcher.handleQueryResult(this.fetcher, this.products, this.listener, this.callback);
    }

    @Override
    public final void onError(BillingError errorInfo) {
        ProductDetailsFetcher.handleQueryResult(this.fetcher, this.products, this.listener, this.callback);
    }
}
