package adsdk.mediation.sdk.core.ads.network.interstitial;

import android.app.Activity;

import java.util.Map;

import app.ads.core.network.mediation.LoadListener;
import sdk.core.runtime.base.module.AdError2;

/** One network's interstitial for one unit: the unit, the load callback and the show's events. */
public abstract class AdNetworkBase {
    public String adUnitId;
    public LoadListener callback;
    public Listener listener;

    public interface Listener {
        void onAdFailedToShow(AdError2 error);

        void onAdClicked();

        void onAdDismissed();

        void onAdImpression();
    }

    public abstract void load(Map<String, Object> params);

    public abstract void show(Activity activity);

    public abstract boolean isLoaded();

    public abstract void destroy();

    public abstract String getKey();

    public abstract String getDefaultValue();

    public abstract String getTitle();
}
