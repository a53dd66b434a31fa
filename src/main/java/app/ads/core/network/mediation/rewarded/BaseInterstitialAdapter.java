package app.ads.core.network.mediation.rewarded;

import android.app.Activity;

import java.util.Map;

import app.ads.core.network.mediation.LoadListener;

/**
 * One network's rewarded ad for one unit, on the runtime's rewarded base: the request loads it
 * through loadAd, start shows it, and the show's events go on to the runtime's listener.
 */
public abstract class BaseInterstitialAdapter extends sdk.core.runtime.base.module.loader.rewarded.BaseInterstitialAdapter {
    public LoadListener loadListener;
    public ShowListener showListener;

    public interface ShowListener {
        void onShown();

        void onClicked();

        void onClosed();

        void onShowFailed(String code, String message);

        void onRewarded();
    }

    @Override
    public void fill(Map<String, Object> result) {
        loadListener = new LoadListener() {
            @Override public void onLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onError(String code, String message) { onRequestFailed(code, message); }
        };
        loadAd(result);
    }

    @Override
    public void doLoad(Activity activity) {
        showListener = new ShowListener() {
            @Override public void onShown() { if (listener != null) listener.onShow(); }
            @Override public void onClicked() { if (listener != null) listener.onStop(); }
            @Override public void onClosed() { if (listener != null) listener.onRewardedVideoAdClosed(); }
            @Override public void onShowFailed(String code, String message) { if (listener != null) listener.onEvent(code, message); }
            @Override public void onRewarded() { if (listener != null) listener.onResume(); }
        };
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

    public abstract void loadAd(Map<String, Object> params);

    public abstract void show(Activity activity);

    public abstract boolean isReady();

    public abstract void destroy();

    public abstract String getNetworkName();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();
}
