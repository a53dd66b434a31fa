package app.ads.sdk.core.base.adapter.fullscreen;

import android.app.Activity;

import java.util.Map;

import app.ads.sdk.core.base.adapter.NetworkAdapter;
import app.ads.sdk.core.bidding.AdConfig2;

/**
 * A full-screen (rewarded) adapter on the runtime's rewarded base: the request loads it through
 * onLoad, start shows it, and the show's events go on to the runtime's listener.
 */
public abstract class BaseInterstitialAdapter extends sdk.core.runtime.base.module.loader.rewarded.BaseInterstitialAdapter implements NetworkAdapter {
    public AdConfig2 adConfig;
    public LoadListener loadListener;
    public AdListener adListener = new AdListener() {
        @Override public void onShown() { if (listener != null) listener.onShow(); }
        @Override public void onShowFailed(String code, String message) { if (listener != null) listener.onEvent(code, message); }
        @Override public void onAdClicked() { onClicked(); }
        @Override public void onClicked() { if (listener != null) listener.onStop(); }
        @Override public void onRewarded() { if (listener != null) listener.onResume(); }
        @Override public void onClosed() { if (listener != null) listener.onPause(); }
        @Override public void onRewardedVideoAdClosed() { if (listener != null) listener.onRewardedVideoAdClosed(); }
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
    public void doLoad(Activity activity) {
        show(activity);
    }

    @Override
    public boolean isEnabled() {
        return isLoaded();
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

    public abstract boolean isLoaded();

    public abstract void show(Activity activity);
}
