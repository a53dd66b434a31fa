package renbezo.sdk.core.common.ads.formats.fullscreen;

import android.app.Activity;

import java.util.Map;

import misadex.common.base.ads.preload.RequestCallback;

/** One network's rewarded-interstitial ad for one unit: the unit, the request's callback and the show's events. */
public abstract class AdNetworkAd {
    public String adUnitId;
    public RequestCallback callback;
    public AdEventListener adListener;

    public abstract void load(Map<String, Object> params);

    public abstract void showAd(Activity activity);

    public abstract boolean isReady();

    public abstract void destroy();

    public abstract String getSdkKey();

    public abstract String getNetworkName();

    public abstract String getAdapterVersion();
}
