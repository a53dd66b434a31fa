package adsdk.mediation.sdk.core.ad.format.rewarded;

import android.app.Activity;

import java.util.Map;

import misadex.common.base.ads.preload.RequestCallback;

/** One network's rewarded ad for one unit: the unit, the request's callback and the show's events. */
public abstract class BaseInterstitialAdapter {
    public String adUnitId;
    public RequestCallback requestCallback;
    public AdListener adListener;

    public interface AdListener {
        void onShown();

        void onClicked();

        void onAdDismissed();

        void onRewardedVideoAdClosed();

        void onError(String code, String message);
    }

    public abstract void load(Map<String, Object> config);

    public abstract void show(Activity activity);

    public abstract boolean isAdLoaded();

    public abstract void destroy();

    public abstract String getKey();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();
}
