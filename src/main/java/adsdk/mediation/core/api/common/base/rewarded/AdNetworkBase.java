package adsdk.mediation.core.api.common.base.rewarded;

import android.app.Activity;

import java.util.Map;

import adsdk.mediation.core.api.common.base.NetworkAdBase;
import sdk.core.runtime.base.module.AdError2;

/**
 * A rewarded adapter on the runtime's rewarded base: the request loads it through load, start
 * shows it, and the played ad's events go on to the runtime's listener.
 */
public abstract class AdNetworkBase extends sdk.core.runtime.base.module.loader.rewarded.BaseInterstitialAdapter implements NetworkAdBase {
    public LoadListener loadListener;
    public RewardedShowListener showListener = new RewardedShowListener() {
        @Override public void onStart() { if (listener != null) listener.onShow(); }
        @Override public void onResume() { if (listener != null) listener.onResume(); }
        @Override public void onPause() { if (listener != null) listener.onPause(); }
        @Override public void onStop() { if (listener != null) listener.onStop(); }
        @Override public void onRewardedVideoAdClosed() { if (listener != null) listener.onRewardedVideoAdClosed(); }
        @Override public void onError(String code, String message) { if (listener != null) listener.onEvent(code, message); }
        @Override public void onShowFailed(AdError2 error) { onError(error.getAdUnitId(), error.getAdKey()); }
    };

    @Override
    public void fill(Map<String, Object> result) {
        loadListener = new LoadListener() {
            @Override public void onLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onFailed(String code, String message) { onRequestFailed(code, message); }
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

    public abstract boolean isReady();

    public abstract void show(Activity activity);
}
