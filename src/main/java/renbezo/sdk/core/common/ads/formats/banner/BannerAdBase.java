package renbezo.sdk.core.common.ads.formats.banner;

import android.view.View;

import java.util.Map;

import misadex.common.base.ads.preload.RequestCallback;

/** One network's banner for one unit: the unit, the request's callback and the banner's events. */
public abstract class BannerAdBase {
    public String adUnitId;
    public RequestCallback callback;
    public BannerListener adListener;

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

    public abstract void load(Map<String, Object> params);

    public abstract View getView();

    public abstract void destroy();

    public abstract String getSdkKey();

    public abstract String getNetworkName();

    public abstract String getAdapterVersion();
}
