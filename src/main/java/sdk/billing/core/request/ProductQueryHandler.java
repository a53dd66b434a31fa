package sdk.billing.core.request;

import sdk.billing.core.ByteArrayHelper;
import MellaVel.ODOPPoiPo.DPOODOPPO.client.DeviceIdRequest;
import MellaVel.ODOPPoiPo.DPOODOPPO.client.PurchaseInfoParser;
import sdk.client.core.config.SyncConfig;
import app.core.support.tracking.EventTracker;
import app.referrer.AppContextHolder;

import android.content.Context;

import org.syvato.billing.protocol.product.ProductResponse;

public final class ProductQueryHandler {
    private int retryCount = 0;
    private final Context appContext;

    static {
        ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }

    public  ProductQueryHandler(Context appContext) {
        this.appContext = appContext;
    }

    public final void fetchProducts(final ProductFetcher.Listener listener) {
        DeviceIdRequest request = new DeviceIdRequest(AppContextHolder.getContext());
        AsyncRequest task = new AsyncRequest(request, new PurchaseInfoParser());
        task.execute3(new ResponseCallback() {

            @Override
            public final void onSuccess(ApiResult resp) {
                if (null != resp.payload && resp.payload
                        instanceof ProductResponse) {
                    if (((ProductResponse) resp.payload).next != null
                            && 1 == ((ProductResponse) resp.payload).next.cycleCount) {
                        listener.onSuccess((ProductResponse) resp.payload);
                    } else if (((ProductResponse) resp.payload).next != null
                            && 2 == ((ProductResponse) resp.payload).next.cycleCount) {
                        EventTracker.trackPair(ByteArrayHelper.decode(
                                new byte[] {}, new byte[] {}),
                                ((ProductResponse) resp.payload).nextSummary());
                        listener.onError(ByteArrayHelper.decode(new byte[] {},
                                new byte[] {}));
                    } else if (601 == ((ProductResponse) resp.payload).getStatusCode()) {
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
                    EventTracker.trackPair(ByteArrayHelper.decode(new byte[] {},
                                    new byte[] {}),
                            resp.toString());
                    listener.onError(ByteArrayHelper.decode(new byte[] {},
                            new byte[] {}));
                }
            }

                @Override
                public final void onFailure ( int error){
                    ProductQueryHandler.this.retryCount++;
                    SyncConfig config = SyncConfig.getInstance(ProductQueryHandler.this.appContext);
                    // retry while the configured limit is not used up
                    if (config.getMaxSize() - ProductQueryHandler.this.retryCount > 0) {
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
