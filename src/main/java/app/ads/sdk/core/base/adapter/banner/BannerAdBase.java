package app.ads.sdk.core.base.adapter.banner;

import android.view.View;

import java.util.Map;

import app.ads.sdk.core.base.adapter.NetworkAdapter;
import app.ads.sdk.core.bidding.AdConfig2;

/**
 * A banner adapter on the runtime's banner base: the request loads it through onLoad, its view is
 * the banner's, and its display and clicks go on to the banner's listener.
 */
public abstract class BannerAdBase extends sdk.core.runtime.base.module.loader.banner.BannerAdBase implements NetworkAdapter {
    public AdConfig2 adConfig;
    public LoadListener loadListener;
    public AdListener adListener = new AdListener() {
        @Override public void onShown() { show(); }
        @Override public void onAdClicked() { onClicked(); }
        @Override public void onClicked() { if (listener != null) listener.onClick(); }
    };

    protected final void notifyShown() {
        if (adListener != null) {
            adListener.onShown();
        }
    }

    protected final void notifyShowError(String message) {
        if (adListener != null) {
            adListener.onShowFailed("", message);
        }
    }

    @Override
    public void fill(Map<String, Object> result) {
        loadListener = new LoadListener() {
            @Override public void onLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onError(String code, String message) { onRequestFailed(code, message); }
        };
        onLoad(result);
    }

    @Override
    public View createView() {
        return getAdView();
    }

    @Override
    public String getAppVersion() {
        return getNetworkVersion();
    }

    @Override
    public String getUrl() {
        return getNetworkName();
    }

    @Override
    public String getKey() {
        return getNetworkKey();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract View getAdView();
}
