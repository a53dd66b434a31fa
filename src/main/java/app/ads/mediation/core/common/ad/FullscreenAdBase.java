package app.ads.mediation.core.common.ad;

import android.app.Activity;

import java.util.Map;

import app.ads.mediation.core.bidding.AdConfig2;
import sdk.core.runtime.base.module.AdError2;

/**
 * Base of a full-screen network adapter (interstitial, rewarded video, rewarded interstitial):
 * the unit, bid config and listeners; the subclass loads in load(Map) and reports through them.
 */
public abstract class FullscreenAdBase {
    public String adUnitId;
    public AdConfig2 adConfig;
    public RequestCallback requestCallback;
    public Listener listener;

    public interface RequestCallback {
        void onSuccess(Object ad);

        void onError(String code, String message);
    }

    public interface Listener {
        default void onAdDisplayed() {}
        default void onAdClicked() {}
        default void onAdHidden() {}
        default void onLoggingImpression() {}
        default void onAdError(AdError2 error) {}
        default void onAdError(String code, String message) {}
        default void onRewardedVideoCompleted() {}
        default void onRewardedVideoAdClosed() {}
        default void onRewardedInterstitialCompleted() {}
        default void onRewardedInterstitialClosed() {}
    }

    public abstract void load(Map<String, Object> extras);

    public abstract boolean isReady();

    public abstract void show(Activity activity);

    public abstract String getNetworkName();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();

    public abstract void destroy();
}
