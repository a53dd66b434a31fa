package app.ads.core.network.mediation.banner;

import android.view.View;

import java.util.Map;

import app.ads.core.network.mediation.LoadListener;
import sdk.core.runtime.base.module.loader.banner.BannerAdListener;

/**
 * One network's banner for one unit, on the runtime's banner base: the request loads it through
 * loadAd, its view is the banner's, and the network's events go on to the banner's listener.
 */
public abstract class BannerAdBase extends sdk.core.runtime.base.module.loader.banner.BannerAdBase {
    public LoadListener loadListener;
    public Listener listener = new Listener() {
        @Override public void onAdClicked() { if (loader() != null) loader().onClick(); }
        @Override public void onShown() { show(); }
        @Override public void onShowFailed(String message) { }
        @Override public void onImpression() { show(); }
    };

    public interface Listener {
        void onAdClicked();

        void onShown();

        void onShowFailed(String message);

        void onImpression();
    }

    private BannerAdListener loader() {
        return super.listener;
    }

    protected void notifyShown() {
        if (listener != null) listener.onShown();
    }

    protected void notifyShowFailed(String message) {
        if (listener != null) listener.onShowFailed(message);
    }

    public void trackImpression() {
        if (listener != null) listener.onImpression();
    }

    @Override
    public void fill(Map<String, Object> result) {
        loadListener = new LoadListener() {
            @Override public void onLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onError(String code, String message) { onRequestFailed(code, message); }
        };
        loadAd(result);
    }

    @Override
    public View createView() {
        return getAdView();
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

    public abstract void loadAd(Map<String, Object> params);

    public abstract View getAdView();

    public abstract String getNetworkName();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();

    public abstract void destroy();
}
