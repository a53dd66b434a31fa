/*
 * Queries product details through the Play Billing library and maps the reply to Product objects
 * for a QueryResultCallback. fetchProducts first checks the input and connects the client when
 * needed, then queryProductDetails sends the request and DetailsResponseHandler maps the reply.
 * Query callbacks and QueryRunnable all end in handleQueryResult, which decides from the
 * per-fetcher counter whether to report a result, and caches any non-empty result.
 */
package sdk.payment.billing.product;

import app.referrer.AppContextHolder;
import ads.init.StringDecryptor;
import sdk.billing.core.BillingManager;
import sdk.core.billing.support.BasePurchaseHelper;
import MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.ProductCache;
import sdk.billing.core.callback.ConnectionCallback;
import app.core.support.callback.QueryResultCallback;
import sdk.core.billing.model.BillingError;
import sdk.commerce.billing.analytics.report.ResultDispatcher;
import sdk.commerce.billing.analytics.event.ProductQueryEvent;
import sdk.billing.core.util.BillingHolder;
import app.core.support.i18n.ProductMapper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.syvato.billing.enmus.ResultCode;
import org.syvato.billing.model.Product;
import org.syvato.billing.protocol.product.ProductData;

public final class ProductDetailsFetcher extends BasePurchaseHelper {
    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    private final BillingClient billingClient;

    /**
     * Raised by handleQueryResult and set directly by QueryRunnable; a value of zero or less makes
     * results go unreported until it climbs back above zero.
     */
    int attemptCount = 0;
    /**
     * Cancelled whenever a result is reported, so it cannot fire after delivery.
     */
    public TimerTask retryTask;
    /**
     * Shared by all fetchers. With the default 0 the first attempt is reported; with 2 the first
     * attempt is held back and the second is reported.
     */
    public static int minAttempts;
    String productType;
    /**
     * accountId and productType key the ProductCache entry, and they stay null with the
     * two-argument constructor.
     */
    String accountId;

    public ProductDetailsFetcher(Context context, BillingClient billingClient) {
        super(context);
        this.billingClient = billingClient;
    }

    public ProductDetailsFetcher(Context context, BillingClient billingClient, String accountId, String productType) {
        super(context);
        this.billingClient = billingClient;
        this.productType = productType;
        this.accountId = accountId;
    }

    // Counts one finished query; results are only reported while the count is within 1..2 and at least minAttempts.
    static void handleQueryResult(ProductDetailsFetcher fetcher, List products, ProductQueryEvent listener, QueryResultCallback callback) {
        fetcher.attemptCount = fetcher.attemptCount + 1;
        // With minAttempts 0, counts 1 and 2 both report, and count 3 or more returns early, as
        // does any count of zero or less.
        if (fetcher.attemptCount <= 0 || fetcher.attemptCount > 2 || fetcher.attemptCount < minAttempts) {
            return;
        }
        if (fetcher.retryTask != null) {
            fetcher.retryTask.cancel();
        }
        // An empty list is reported as PRODUCT_NOT_FOUND to the listener and the callback, and
        // nothing is cached.
        if (products.isEmpty()) {
            BillingError error = new BillingError(ResultCode.PRODUCT_NOT_FOUND);
            ResultDispatcher.updateProductList(listener, products, error);
            if (callback != null) {
                callback.onError(error);
            }
        } else {
            ResultDispatcher.updateProductList(listener, products, new BillingError(ResultCode.SUCCESS));
            ProductCache.putProducts(fetcher.accountId, fetcher.productType, products);
            if (callback != null) {
                callback.onSuccess(products);
            }
        }
    }

    private void queryProductDetails(List<ProductData> products, String productType, QueryResultCallback callback) {
        // Keeps the requested ProductData in request order, so the response handler can map the
        // returned details back onto them.
        List<ProductData> finalProducts = new ArrayList<>();
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (ProductData product : products) {
            QueryProductDetailsParams.Product.Builder p = QueryProductDetailsParams.Product.newBuilder();

            p.setProductId(product.getProductId());
            p.setProductType(productType);
            productList.add(p.build());

            finalProducts.add(product);
        }
        QueryProductDetailsParams.Builder b = QueryProductDetailsParams.newBuilder();
        b.setProductList(productList);
        this.billingClient.queryProductDetailsAsync(b.build(), new DetailsResponseHandler(finalProducts, callback));
    }

    public final void fetchProducts(List<ProductData> products, String productType, QueryResultCallback callback) {
        // Null or empty input fails at once with INVALID_ARGUMENT, and no billing call is made.
        if (products == null || products.isEmpty()) {
            callback.onError(new BillingError(ResultCode.INVALID_ARGUMENT));
        } else {
            BillingClient mgr = billingClient;
            if (mgr != null && mgr.isReady()) {
                queryProductDetails(products, productType, callback);
            } else {
                // A null or unready client defers the query until BillingManager connects it. A
                // failed connection is reported as CONNECTION_FAILED, and its original error is
                // dropped.
                BillingManager.getInstance(AppContextHolder.getContext()).ensureBillingConnected(billingClient, new ConnectionCallback() {
                    @Override
                    public final void onSuccess() {
                        queryProductDetails(products, productType, callback);
                    }

                    @Override
                    public final void onError(BillingError errorInfo) {
                        BillingError error = new BillingError(ResultCode.CONNECTION_FAILED);
                        callback.onError(error);
                    }
                });
            }
        }
    }

    static final class DetailsResponseHandler implements ProductDetailsResponseListener {
        private final QueryResultCallback callback;
        private final List<ProductData> products;

        public DetailsResponseHandler(List<ProductData> products, QueryResultCallback callback) {
            this.callback = callback;
            this.products = products;
        }

        @Override
        public final void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
            // -2 is FEATURE_NOT_SUPPORTED in the billing library, and it is saved before the
            // null-callback check, so it is recorded even without a callback.
            if (billingResult.getResponseCode() == -2) {
                BillingHolder.lastResult = billingResult;
            }
            if (this.callback == null) {
                return;
            }
            // For code 0 (OK), a mapping that yields no Product still becomes PRODUCT_NOT_FOUND.
            // Any other code is forwarded with the client's own code and debug message.
            if (billingResult.getResponseCode() == 0) {
                List<Product> list = ProductMapper.mapProducts(products, productDetailsList);
                if (!list.isEmpty()) {
                    this.callback.onSuccess(list);
                } else {
                    this.callback.onError(BillingError.of(ResultCode.PRODUCT_NOT_FOUND));
                }
            } else {
                this.callback.onError(new BillingError(billingResult.getResponseCode(), billingResult.getDebugMessage()));
            }
        }
    }

    /**
     * Returns how many flags are set: (true, false) gives 1 and (true, true) gives 2.
     */
    public static int countTrueFlags(boolean flag1, boolean flag2) {
        return (flag1 ? 1 : 0) + (flag2 ? 1 : 0);
    }
}
