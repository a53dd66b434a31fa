/*
 * Sends a purchase query for one SKU and product type and passes the PurchaseResponse or a
 * BillingError to a Callback. After a successful reply it also asks BillingManager to query all
 * purchases when the bought product is consumable or is missing from ProductCache.
 */
package sdk.billing.core.request;

import sdk.billing.core.BillingManager;
import sdk.billing.core.ByteArrayHelper;
import MellaVel.ODOPPoiPo.DPOODOPPO.client.ApiResultParser;
import MellaVel.ODOPPoiPo.DPOODOPPO.client.ClientParams;
import sdk.core.billing.model.BillingError;
import sdk.billing.core.response.purchase.PurchaseResponse;
import MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.ProductCache;

import android.content.Context;
import android.util.Log;

import app.referrer.AppContextHolder;

import org.syvato.billing.enmus.BillingResultCode;
import org.syvato.billing.enmus.ProductType;
import org.syvato.billing.model.Product;

public class ProductRequest {

    static {
        ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }
    private final Context context;
    private final String sku;
    private final String type;

    public ProductRequest(Context ctx, String sku, String type) {
        this.context = ctx;
        this.sku = sku;
        this.type = type;
    }

    public void query(final Callback callback) {
        ClientParams params = new ClientParams(context, sku, type);
        new AsyncRequest<PurchaseResponse>(params, new ApiResultParser()).execute3(new ResponseCallback<PurchaseResponse>() {
            @Override
            public void onSuccess(ApiResult<PurchaseResponse> result) {
                if (result.payload instanceof PurchaseResponse) {
                    PurchaseResponse purchaseResponse = (PurchaseResponse) result.payload;
                    // The caller is told of success before the ProductCache lookup, so the lookup
                    // and any purchase refresh happen after onSuccess returns.
                    callback.onSuccess(purchaseResponse);

                    // 查询商品信息 如果是消耗型
                    Product p = ProductCache.findProductById(purchaseResponse.purchaseDetail.productId);
                    // A product missing from the cache is handled like a consumable, so either
                    // case triggers queryAllPurchases with a null argument through the shared
                    // BillingManager.
                    if (p == null || p.getProductData().getProductType() == ProductType.Consumable){
                        Log.d(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                        BillingManager manager = BillingManager.getInstance(AppContextHolder.getContext());
                        manager.queryAllPurchases(null);
                    }
                } else {
                    callback.onError(BillingError.fromResultCode(BillingResultCode.INVALID_RESPONSE));
                }
            }

            // Unlike the two product loaders, this request does not retry on failure.
            @Override
            public void onFailure(int errorCode) {
                // The errorCode passed on is the result's HTTP code, 0 when there was no result,
                // or -200 when the request threw, as AsyncRequest sets them.
                callback.onError(new BillingError(errorCode, ByteArrayHelper.decode(new byte[]{}, new byte[]{})));
            }
        });
    }

    public interface Callback {
        void onSuccess(PurchaseResponse torus);
        void onError(BillingError error);
    }
}
