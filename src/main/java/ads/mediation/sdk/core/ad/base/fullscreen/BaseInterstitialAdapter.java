package ads.mediation.sdk.core.ad.base.fullscreen;

import android.app.Activity;

import java.util.Map;

import ads.mediation.sdk.core.ad.base.AdapterBase;

/**
 * A full-screen (rewarded) adapter on the runtime's rewarded base: the request loads it through
 * initialize, start shows it, and the show's events go on to the runtime's listener.
 */
public abstract class BaseInterstitialAdapter extends sdk.core.runtime.base.module.loader.rewarded.BaseInterstitialAdapter implements AdapterBase {
    public RequestCallback requestCallback;
    public Callback callback = new Callback() {
        @Override public void onAdShown() { if (listener != null) listener.onShow(); }
        @Override public void onAdShowFailed(String code, String message) { if (listener != null) listener.onEvent(code, message); }
        @Override public void onAdClicked() { if (listener != null) listener.onStop(); }
        @Override public void onAdClosed() { if (listener != null) listener.onPause(); }
        @Override public void onRewarded() { if (listener != null) listener.onResume(); }
        @Override public void onRewardedVideoAdClosed() { if (listener != null) listener.onRewardedVideoAdClosed(); }
    };

    protected final void notifyShown() {
        if (callback != null) {
            callback.onAdShown();
        }
    }

    protected final void notifyShowFailed(String code) {
        if (callback != null) {
            callback.onAdShowFailed(code, "");
        }
    }

    @Override
    public void fill(Map<String, Object> result) {
        requestCallback = new RequestCallback() {
            @Override public void onLoadSuccess(Object ad) { onRequestLoaded(ad); }
            @Override public void onLoadFailure(String code, String message) { onRequestFailed(code, message); }
        };
        initialize(result);
    }

    @Override
    public void doLoad(Activity activity) {
        showAd(activity);
    }

    @Override
    public boolean isEnabled() {
        return isAdReady();
    }

    @Override
    public String getAppVersion() {
        return getMediationAdapterVersion();
    }

    @Override
    public String getUrl() {
        return getNetworkName();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract boolean isAdReady();

    public abstract void showAd(Activity activity);
}
