package ads.mediation.sdk.core.ad.base.banner;

import android.view.View;

import java.util.Map;

import ads.mediation.sdk.core.ad.base.AdapterBase;

/**
 * A banner adapter on the runtime's banner base: the request loads it through initialize, its
 * view is the banner's, and its display, clicks and hiding go on to the banner's listener.
 */
public abstract class BannerAdBase extends sdk.core.runtime.base.module.loader.banner.BannerAdBase implements AdapterBase {
    public RequestCallback requestCallback;
    public Callback callback = new Callback() {
        @Override public void onAdShown() { show(); }
        @Override public void onAdClicked() { if (listener != null) listener.onClick(); }
        @Override public void onAdClosed() { if (listener != null) listener.onReady(); }
    };

    protected final void notifyShown() {
        if (callback != null) {
            callback.onAdShown();
        }
    }

    protected final void notifyShowFailed(String code) {
        if (callback != null) {
            callback.onAdShowFailed(code, "");
        }
    }

    @Override
    public void fill(Map<String, Object> result) {
        requestCallback = new RequestCallback() {
            @Override public void onLoadSuccess(Object ad) { onRequestLoaded(ad); }
            @Override public void onLoadFailure(String code, String message) { onRequestFailed(code, message); }
        };
        initialize(result);
    }

    @Override
    public View createView() {
        return getAdView();
    }

    @Override
    public String getAppVersion() {
        return getMediationAdapterVersion();
    }

    @Override
    public String getUrl() {
        return getNetworkName();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract View getAdView();
}
