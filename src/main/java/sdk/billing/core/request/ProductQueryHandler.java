/*
 * Fetches product period data asynchronously and reports one outcome to a ProductFetcher callback.
 * fetchProducts sends a device-id request whose response PurchaseInfoParser reads. onSuccess
 * inspects the resulting ProductPeriodNode and either passes it on or logs an event and reports an
 * error. onFailure retries the whole request until the SyncConfig limit is used up. The retry
 * counter lives on the handler instance and is shared by every call made on it.
 */
package sdk.billing.core.request;

import sdk.billing.core.ByteArrayHelper;
import MellaVel.ODOPPoiPo.DPOODOPPO.client.DeviceIdRequest;
import MellaVel.ODOPPoiPo.DPOODOPPO.client.PurchaseInfoParser;
import sdk.client.core.config.SyncConfig;
import sdk.commerce.billing.analytics.EventTracker;
import app.referrer.AppContextHolder;

import android.content.Context;

import org.syvato.billing.protocol.product.ProductPeriodNode;

public final class ProductQueryHandler {
    private int retryCount = 0;
    private final Context appContext;

    static {
        ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }

    public  ProductQueryHandler(Context appContext) {
        this.appContext = appContext;
    }

    public final void fetchProducts(final ProductFetcher.Callback listener) {
        // The request uses the context from AppContextHolder, while the stored appContext is used
        // only to read SyncConfig.
        DeviceIdRequest request = new DeviceIdRequest(AppContextHolder.getContext());
        AsyncRequest task = new AsyncRequest(request, new PurchaseInfoParser());
        task.execute3(new ResponseCallback() {

            @Override
            public final void onSuccess(ApiResult resp) {
                if (null != resp.payload && resp.payload
                        instanceof ProductPeriodNode) {
                    // Only a next node with cycleCount 1 counts as success; these checks run
                    // before the code check, so such a node succeeds whatever its code is.
                    if (((ProductPeriodNode) resp.payload).next != null
                            && 1 == ((ProductPeriodNode) resp.payload).next.cycleCount) {
                        listener.onSuccess((ProductPeriodNode) resp.payload);
                    } else if (((ProductPeriodNode) resp.payload).next != null
                            && 2 == ((ProductPeriodNode) resp.payload).next.cycleCount) {
                        // A cycleCount of 2 logs the next node's summary, then reports an error.
                        EventTracker.trackPair(ByteArrayHelper.decode(
                                new byte[] {}, new byte[] {}),
                                ((ProductPeriodNode) resp.payload).nextSummary());
                        listener.onError(ByteArrayHelper.decode(new byte[] {},
                                new byte[] {}));
                    } else if (601 == ((ProductPeriodNode) resp.payload).getCode()) {
                        // Code 601 is logged with the node's own text before the error is
                        // reported.
                        EventTracker.trackPair(ByteArrayHelper.decode(new byte[] {},
                                        new byte[] {}),
                                resp.payload.toString());
                        listener.onError(ByteArrayHelper.decode(new byte[] {},
                                new byte[] {}));
                    } else {
                        EventTracker.trackPair(ByteArrayHelper.decode(new byte[] {},
                                        new byte[] {}),
                                resp.payload.toString());
                        listener.onError(ByteArrayHelper.decode(new byte[] {},
                                new byte[] {}));
                    }
                } else {
                    // A missing or non-node payload is logged using the text of the whole result.
                    EventTracker.trackPair(ByteArrayHelper.decode(new byte[] {},
                                    new byte[] {}),
                            resp.toString());
                    listener.onError(ByteArrayHelper.decode(new byte[] {},
                            new byte[] {}));
                }
            }

                @Override
                public final void onFailure ( int error){
                    // fetchProducts never resets retryCount, so failures from earlier calls on
                    // this handler count toward the limit.
                    ProductQueryHandler.this.retryCount++;
                    SyncConfig config = SyncConfig.getInstance(ProductQueryHandler.this.appContext);
                    // retry while the configured limit is not used up
                    if (config.getMaxSize() - ProductQueryHandler.this.retryCount > 0) {
                        // With a limit of 3, the first and second failures leave 2 and 1 and
                        // retry; the third leaves 0, so at most three attempts are made before the
                        // error is logged and reported.
                        fetchProducts(listener);
                    } else {
                        EventTracker.trackPair
                                (ByteArrayHelper.decode(new byte[]{},
                                                        new byte[]{}),
                                 String.valueOf(error));
                        listener.onError
                                (ByteArrayHelper.decode(new byte[]{},
                                                        new byte[]{}));
                    }
                }
            });
        }
    }
