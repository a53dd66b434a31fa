package renbezo.sdk.core.common.ads.formats.banner;

import android.view.View;

import java.util.Map;


/**
 * One network's banner for one unit on the runtime's banner base: the request loads it through
 * load and hands it the request's callback; its view is the banner's, and its clicks and
 * impression go on to the banner's listener.
 */
public abstract class BannerAdBase extends sdk.core.runtime.base.module.loader.banner.BannerAdBase {
    public BannerListener adListener = new BannerListener() {
        @Override public void onAdClicked() { if (listener != null) listener.onClick(); }
        @Override public void onAdImpression() { show(); }
        @Override public void onAdViewMissing(String message) { }
    };

    public interface BannerListener {
        void onAdClicked();

        void onAdImpression();

        void onAdViewMissing(String message);
    }

    protected void reportImpression() {
        if (adListener != null) adListener.onAdImpression();
    }

    protected void loadAdView(String message) {
        if (adListener != null) adListener.onAdViewMissing(message);
    }

    @Override
    public void fill(Map<String, Object> result) {
        load(result);
    }

    @Override
    public View createView() {
        return getView();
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
    public String getKey() {
        return getSdkKey();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract void load(Map<String, Object> params);

    public abstract View getView();

    public abstract void destroy();

    public abstract String getSdkKey();

    public abstract String getNetworkName();

    public abstract String getAdapterVersion();
}
