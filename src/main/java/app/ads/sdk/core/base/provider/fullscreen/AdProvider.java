package app.ads.sdk.core.base.provider.fullscreen;

import android.app.Activity;

import java.util.Map;

import app.ads.core.network.mediation.LoadListener;
import sdk.core.runtime.base.module.AdError2;

/** One network's full-screen (app-open) ad for one unit: the unit, the load callback and the show's events. */
public abstract class AdProvider {
    public String adUnitId;
    public LoadListener callback;
    public Listener listener;

    public interface Listener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShowFailed(AdError2 error);

        void onAdShown();
    }

    public abstract void initialize(Map<String, Object> extras);

    public abstract void show(Activity activity);

    public abstract boolean isLoaded();

    public abstract void destroy();

    public abstract String getAdUnitId();

    public abstract String getFallbackAdUnitId();

    public abstract String getSourceName();
}
