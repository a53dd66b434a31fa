package adsdk.mediation.core.api.common.base.banner;

import android.view.View;

import java.util.Map;

import adsdk.mediation.core.api.common.base.NetworkAdBase;

/**
 * A banner adapter on the runtime's banner base: the request loads it through load, its view is
 * the banner's, and its impression goes on to the banner's report.
 */
public abstract class BannerAdBase extends sdk.core.runtime.base.module.loader.banner.BannerAdBase implements NetworkAdBase {
    public LoadListener loadListener;
    public BannerListener listener = new BannerListener() {
        @Override public void onImpression() { show(); }
    };

    public interface BannerListener {
        default void onImpression() {}
        default void onShowFailed(String message) {}
    }

    protected final void notifyImpression() {
        if (listener != null) {
            listener.onImpression();
        }
    }

    protected final void notifyShowFailed(String message) {
        if (listener != null) {
            listener.onShowFailed(message);
        }
    }

    @Override
    public void fill(Map<String, Object> result) {
        loadListener = new LoadListener() {
            @Override public void onLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onFailed(String code, String message) { onRequestFailed(code, message); }
        };
        load(result);
    }

    @Override
    public View createView() {
        return getBannerView();
    }

    @Override
    public String getAppVersion() {
        return getAdapterVersion();
    }

    @Override
    public String getUrl() {
        return getNetworkName();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract View getBannerView();
}
