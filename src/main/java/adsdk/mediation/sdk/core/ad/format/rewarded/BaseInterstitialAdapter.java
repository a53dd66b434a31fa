package adsdk.mediation.sdk.core.ad.format.rewarded;

import android.app.Activity;

import java.util.Map;

/**
 * One network's rewarded ad for one unit on the runtime's rewarded base: the request loads it
 * through load and hands it the request's callback; start shows it, and the show's events (the
 * reward as onAdDismissed, which the network's reward callback calls) go on to the runtime's listener.
 */
public abstract class BaseInterstitialAdapter extends sdk.core.runtime.base.module.loader.rewarded.BaseInterstitialAdapter {
    public AdListener adListener = new AdListener() {
        @Override public void onShown() { if (listener != null) listener.onShow(); }
        @Override public void onClicked() { if (listener != null) listener.onStop(); }
        @Override public void onAdDismissed() { if (listener != null) listener.onResume(); }
        @Override public void onRewardedVideoAdClosed() { if (listener != null) listener.onRewardedVideoAdClosed(); }
        @Override public void onError(String code, String message) { if (listener != null) listener.onEvent(code, message); }
    };

    public interface AdListener {
        void onShown();

        void onClicked();

        void onAdDismissed();

        void onRewardedVideoAdClosed();

        void onError(String code, String message);
    }

    @Override
    public void fill(Map<String, Object> result) {
        load(result);
    }

    @Override
    public void doLoad(Activity activity) {
        show(activity);
    }

    @Override
    public boolean isEnabled() {
        return isAdLoaded();
    }

    @Override
    public String getAppVersion() {
        return getAdapterVersion();
    }

    @Override
    public String getUrl() {
        return getKey();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract void load(Map<String, Object> config);

    public abstract void show(Activity activity);

    public abstract boolean isAdLoaded();

    public abstract void destroy();

    public abstract String getKey();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();
}
