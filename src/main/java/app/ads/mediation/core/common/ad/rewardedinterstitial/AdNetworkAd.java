package app.ads.mediation.core.common.ad.rewardedinterstitial;

import android.app.Activity;

import java.util.Map;

import app.ads.mediation.core.bidding.AdConfig2;
import app.ads.mediation.core.common.ad.FullscreenAdBase;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.loader.fullscreen.AdNetworkAdListener;

/**
 * A rewarded interstitial adapter on the runtime's rewarded-interstitial base: the request loads it through load, start shows
 * it, and the show's events go on to the runtime's listener.
 */
public abstract class AdNetworkAd extends sdk.core.runtime.base.module.loader.fullscreen.AdNetworkAd implements FullscreenAdBase {
    public AdConfig2 adConfig;
    public RequestCallback requestCallback;
    public Listener listener = new Listener() {
        @Override public void onAdDisplayed() { onLoggingImpression(); }
        @Override public void onLoggingImpression() { if (loader() != null) loader().onShow(); }
        @Override public void onAdClicked() { if (loader() != null) loader().onStop(); }
        @Override public void onRewardedInterstitialCompleted() { if (loader() != null) loader().onResume(); }
        @Override public void onRewardedInterstitialClosed() { if (loader() != null) loader().onPause(); }
        @Override public void onAdError(AdError2 error) { onAdError(error.getAdUnitId(), error.getAdKey()); }
        @Override public void onAdError(String code, String message) { if (loader() != null) loader().onEvent(code, message); }
    };

    private AdNetworkAdListener loader() {
        return super.listener;
    }

    @Override
    public void fill(Map<String, Object> result) {
        requestCallback = new RequestCallback() {
            @Override public void onSuccess(Object ad) { onRequestLoaded(ad); }
            @Override public void onError(String code, String message) { onRequestFailed(code, message); }
        };
        load(result);
    }

    @Override
    public void doLoad(Activity activity) {
        show(activity);
    }

    @Override
    public boolean isEnabled() {
        return isReady();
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
}
