package adsdk.mediation.core.api.common.base.interstitial;

import android.app.Activity;

import java.util.Map;

import adsdk.mediation.core.api.common.base.NetworkAdBase;
import sdk.core.runtime.base.module.AdError2;

/**
 * An interstitial adapter on the runtime's interstitial base: the request loads it through load,
 * start shows it, and the played ad's events go on to the runtime's listener (the network calls
 * onClose as the ad starts, onReady as it ends).
 */
public abstract class BaseInterstitialAdapter extends sdk.core.runtime.base.module.loader.network.AdNetworkBase implements NetworkAdBase {
    public LoadListener loadListener;
    public InterstitialShowListener showListener = new InterstitialShowListener() {
        @Override public void onClose() { if (listener != null) listener.onShow(); }
        @Override public void onClick() { if (listener != null) listener.onClick(); }
        @Override public void onReady() { if (listener != null) listener.onReady(); }
        @Override public void onShowFailed(String code, String message) { if (listener != null) listener.onResult(new AdError2(code, message)); }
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
