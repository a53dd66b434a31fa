package app.ads.mediation.core.common.ad;

import android.app.Activity;

import java.util.Map;

import sdk.core.runtime.base.module.AdError2;

/**
 * What a full-screen network adapter (interstitial, rewarded video, rewarded interstitial) gives
 * and hears: its load callback, the shown ad's listener and the members the subclass writes. Each
 * format's base stands on the runtime's base of that format and keeps the fields.
 */
public interface FullscreenAdBase {
    interface RequestCallback {
        void onSuccess(Object ad);

        void onError(String code, String message);
    }

    interface Listener {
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

    void load(Map<String, Object> extras);

    boolean isReady();

    void show(Activity activity);

    String getNetworkName();

    String getSdkVersion();

    String getAdapterVersion();

    void destroy();
}
