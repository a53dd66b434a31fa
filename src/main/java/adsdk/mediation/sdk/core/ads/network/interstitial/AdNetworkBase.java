package adsdk.mediation.sdk.core.ads.network.interstitial;

import android.app.Activity;

import java.util.Map;

import app.ads.core.network.mediation.LoadListener;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.loader.network.AdNetworkListener;

/**
 * One network's interstitial for one unit, on the runtime's interstitial base: the request loads
 * it through load, start shows it, and the show's events go on to the runtime's listener.
 */
public abstract class AdNetworkBase extends sdk.core.runtime.base.module.loader.network.AdNetworkBase {
    public LoadListener callback;
    public Listener listener;

    public interface Listener {
        void onAdFailedToShow(AdError2 error);

        void onAdClicked();

        void onAdDismissed();

        void onAdImpression();
    }

    @Override
    public void fill(Map<String, Object> result) {
        callback = new LoadListener() {
            @Override public void onLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onError(String code, String message) { onRequestFailed(code, message); }
        };
        load(result);
    }

    @Override
    public void doLoad(Activity activity) {
        AdNetworkListener out = super.listener;
        listener = new Listener() {
            @Override public void onAdFailedToShow(AdError2 error) { if (out != null) out.onResult(error); }
            @Override public void onAdClicked() { if (out != null) out.onClick(); }
            @Override public void onAdDismissed() { if (out != null) out.onReady(); }
            @Override public void onAdImpression() { if (out != null) out.onShow(); }
        };
        show(activity);
    }

    @Override
    public boolean isEnabled() {
        return isLoaded();
    }

    @Override
    public String getAppVersion() {
        return getDefaultValue();
    }

    @Override
    public String getUrl() {
        return getTitle();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract void load(Map<String, Object> params);

    public abstract void show(Activity activity);

    public abstract boolean isLoaded();

    public abstract void destroy();

    public abstract String getKey();

    public abstract String getDefaultValue();

    public abstract String getTitle();
}
