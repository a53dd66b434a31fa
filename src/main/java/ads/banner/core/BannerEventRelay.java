package ads.banner.core;

import renbezo.ads.mediation.sdk.core.listener.AdListenerBase;
import ads.loader.core.report.ReportParams;

public final class BannerEventRelay extends AdListenerBase {

    private volatile BannerEventCallback callback;

    protected BannerEventRelay() {
        super();
    }

    public final void setCallback(BannerEventCallback value) {
        this.callback=value;
    }

    @Override
    public final void onError(ReportParams msg) {
        if (callback != null) {
            callback.onError(msg);
        }
    }

    @Override
    public final void clear() {
        callback=null;
    }

    @Override
    public final void onReady() {
        if(callback !=null) {
            callback.onReady();
        }
    }
}
