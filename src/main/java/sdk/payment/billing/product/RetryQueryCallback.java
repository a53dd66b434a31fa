package sdk.payment.billing.product;

import sdk.payment.billing.callback.QueryResultCallback;
import sdk.payment.billing.error.BillingError;
import sdk.payment.billing.event.listener.ProductQueryListener;

import java.util.List;

import org.syvato.billing.model.Product;

public final class RetryQueryCallback implements QueryResultCallback {
    final QueryResultCallback callback;
    final List products;
    final ProductDetailsFetcher fetcher;
    final ProductQueryListener listener;

    public RetryQueryCallback(ProductDetailsFetcher fetcher, List products, ProductQueryListener listener, QueryResultCallback callback) {
        this.fetcher = fetcher;
        this.products = products;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onProductsLoaded(List<Product> products) {
        this.products.addAll(products);
        ProductDetailsFetcher.handleQueryResult(this.fetcher, this.products, this.listener, this.callback);
    }

    @Override
    public final void onError(BillingError errorInfo) {
        ProductDetailsFetcher.handleQueryResult(this.fetcher, this.products, this.listener, this.callback);
    }
}
