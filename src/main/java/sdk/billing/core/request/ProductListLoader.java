/*
 * Fetches the product list for a package and channel and hands either the ProductData list or a
 * BillingError to a Callback. fetchProducts sends an InitRequest through AsyncRequest with a
 * ProductListParser and resends it on failure until the SyncConfig retry limit is reached.
 */
package sdk.billing.core.request;

import android.content.Context;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.syvato.billing.enmus.BillingResultCode;
import org.syvato.billing.protocol.product.ProductData;

import sdk.billing.core.ByteArrayHelper;
import MellaVel.ODOPPoiPo.DPOODOPPO.client.InitRequest;
import MellaVel.ODOPPoiPo.DPOODOPPO.client.ProductListParser;
import MellaVel.ODOPPoiPo.DPOODOPPO.client.ProductListResult;
import sdk.client.core.config.SyncConfig;
import sdk.core.billing.model.BillingError;
import app.referrer.AppContextHolder;

public final class ProductListLoader {

    static {
        ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }
    private final Context appContext;
    /**
     * Counts failures across all fetchProducts calls on this loader and is only ever incremented.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);

    public ProductListLoader(Context ctx) {
        // Only the application context is kept, so the loader holds no reference to an Activity
        // that is passed in.
        appContext = ctx.getApplicationContext();
    }

    public final void fetchProducts(final String packageName,
                                    final String channelId,
                                    final Callback callback) {
        InitRequest params = new InitRequest(AppContextHolder.getContext(), packageName,channelId );
        new AsyncRequest<ProductListResult>(params, new ProductListParser())
                .execute3(new ResponseCallback<ProductListResult>() {
                    @Override
                    public void onSuccess(ApiResult<ProductListResult> result) {
                        // A payload of any other type is reported as INVALID_RESPONSE and is not
                        // retried.
                        if (result.payload instanceof ProductListResult) {
                            ProductListResult listResult = (ProductListResult) result.payload;
                            callback.onSuccess(listResult.getProducts());
                        } else {
                            callback.onError(BillingError.fromResultCode(BillingResultCode.INVALID_RESPONSE));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // incrementAndGet happens before the subtraction. With getMaxSize 2, the
                        // first failure leaves 1 and resends, and the second leaves 0 and ends
                        // with RETRY_EXHAUSTED. A getMaxSize of 1 or less gives up on the first
                        // failure.
                        if (SyncConfig.getInstance(appContext).getMaxSize() - retryCount.incrementAndGet() > 0) {
                            fetchProducts(packageName,channelId,callback);
                        } else {
                            callback.onError(BillingError.fromResultCode(BillingResultCode.RETRY_EXHAUSTED));
                        }
                    }
                });
    }

    public interface Callback {
        void onSuccess(List<ProductData> products);
        void onError(BillingError error);
    }
}
