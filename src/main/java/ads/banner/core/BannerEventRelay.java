/*
 * Relays AdListenerBase events to a replaceable BannerEventCallback: errors pass straight through,
 * fallback becomes onReady, and once finish clears the callback every later event is dropped until
 * setCallback runs again.
 */
package ads.banner.core;

import ad.sdk.loader.AdListenerBase;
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
    public final void handleError(ReportParams msg) {
        if (callback != null) {
            callback.onError(msg);
        }
    }

    @Override
    public final void finish() {
        callback=null;
    }

    @Override
    public final void fallback() {
        if(callback !=null) {
            callback.onReady();
        }
    }
}
