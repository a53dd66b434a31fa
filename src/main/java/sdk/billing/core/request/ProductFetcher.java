/*
 * Asks the server for a product's period information by SKU and turns the reply into either a
 * ProductPeriodNode success or an error message for a Callback. fetch sends a DeviceInfoRequest
 * through AsyncRequest with a PurchaseInfoParser. On a reply it inspects the payload's next node
 * and code. On a failure it resends the same request until the retry limit from SyncConfig is used
 * up. Every error path records an EventTracker event and posts a long Toast before calling
 * onError.
 */
package sdk.billing.core.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import sdk.billing.core.ByteArrayHelper;
import MellaVel.ODOPPoiPo.DPOODOPPO.client.DeviceInfoRequest;
import MellaVel.ODOPPoiPo.DPOODOPPO.client.PurchaseInfoParser;
import sdk.client.core.config.SyncConfig;
import app.core.support.i18n.LocalizedText;
import sdk.commerce.billing.analytics.EventTracker;
import app.referrer.AppContextHolder;

import org.syvato.billing.protocol.product.ProductPeriodNode;

/**
 * 应用销售信息
 */
public final class ProductFetcher {
    private final Context context;

    static {
        ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }

    public ProductFetcher(Context ctx) {
        this.context = ctx;
    }

    /**
     * Counts failures across every fetch made on this instance and is only ever incremented, so
     * later fetches start with fewer retries left.
     */
    private int attempts = 0;

    public final void fetch(final String sku,
                                         final ProductFetcher.Callback callback) {
        DeviceInfoRequest params = new DeviceInfoRequest(AppContextHolder.getContext(),sku);
        new AsyncRequest<ProductPeriodNode>(params, new PurchaseInfoParser())   // 获取商品周期信息
                .execute3(new ResponseCallback<ProductPeriodNode>() {
                    @Override
                    public void onSuccess(final ApiResult<ProductPeriodNode> result) {
                        // AsyncRequest calls onSuccess only with a non-null payload, so the else
                        // branch covers a payload of some other type.
                        if (result.payload != null && result.payload instanceof ProductPeriodNode) {
                           // A next node with cycleCount 1 is the only case passed on as success,
                           // and the whole node goes to the caller.
                           if (((ProductPeriodNode) result.payload).next != null && 1 == (((ProductPeriodNode) result.payload).next.cycleCount)) {
                               callback.onSuccess((ProductPeriodNode) result.payload);  // 返回物品信息
                            } else if (((ProductPeriodNode) result.payload).next != null && 2 == ((ProductPeriodNode) result.payload).next.cycleCount) {
                                // Toast needs a Looper thread, so the toast is posted to the main
                                // looper. onError below runs right away and may reach the caller
                                // before the toast shows.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        String s = LocalizedText.resolveLabel(((ProductPeriodNode) result.payload).getCode());
                                        Toast.makeText(AppContextHolder.getContext(),s,Toast.LENGTH_LONG).show();
                                    }
                                });
                                EventTracker.trackLabeledEvent(sku, ByteArrayHelper.decode(new byte[]{}, new byte[]{}), ((ProductPeriodNode) result.payload).nextSummary());
                                callback.onError(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                            }else if (601 == ((ProductPeriodNode) result.payload).getCode()) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        String s = LocalizedText.resolveLabel(((ProductPeriodNode) result.payload).getCode());
                                        Toast.makeText(AppContextHolder.getContext(),s,Toast.LENGTH_LONG).show();
                                    }
                                });
                                EventTracker.trackPair(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), result.payload.toString());
                                callback.onError(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                            } else {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        String s = LocalizedText.resolveLabel(((ProductPeriodNode) result.payload).getCode());
                                        Toast.makeText(AppContextHolder.getContext(),s,Toast.LENGTH_LONG).show();
                                    }
                                });
                                // 错误信息
                                EventTracker.trackLabeledEvent(sku, ByteArrayHelper.decode(new byte[]{}, new byte[]{}), result.payload.toString());
                                callback.onError(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                            }
                        } else {
                            // 错误信息
                            EventTracker.trackLabeledEvent(sku, ByteArrayHelper.decode(new byte[]{}, new byte[]{}), result.toString());
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // Without a usable payload there is no code to resolve, so the
                                    // fixed label 4 is formatted instead.
                                    String s = LocalizedText.formatLabel(4, null);
                                    Toast.makeText(AppContextHolder.getContext(),s,Toast.LENGTH_LONG).show();
                                }
                            });
                            callback.onError(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // ++attempts runs before the comparison. With getMaxSize 3, failures one
                        // and two leave 2 and 1 and resend, and the third leaves 0 and ends here,
                        // so three requests are made in all.
                        if (SyncConfig.getInstance(context).getMaxSize() - (++attempts) > 0) {
                            // 尝试再次获取
                            fetch(sku, callback);
                        } else {
                            // 错误信息
                            EventTracker.trackLabeledEvent(sku, ByteArrayHelper.decode(new byte[]{}, new byte[]{}), String.valueOf(errorCode));
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    String s = LocalizedText.formatLabel(4, null);
                                    Toast.makeText(AppContextHolder.getContext(),s,Toast.LENGTH_LONG).show();
                                }
                            });
                            callback.onError(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
    }

    public interface Callback {
        void onSuccess(ProductPeriodNode product);
        void onError(String message);
    }
}
