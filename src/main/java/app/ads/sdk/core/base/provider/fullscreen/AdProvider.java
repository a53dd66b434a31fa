package app.ads.sdk.core.base.provider.fullscreen;

import android.app.Activity;

import java.util.Map;

import app.ads.core.network.mediation.LoadListener;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.loader.provider.AdProviderListener;

/**
 * One network's app-open ad for one unit, on the runtime's app-open base: the request loads it
 * through initialize, start shows it, and the show's events go on to the runtime's listener.
 */
public abstract class AdProvider extends sdk.core.runtime.base.module.loader.provider.AdProvider {
    public LoadListener callback;
    public Listener listener;

    public interface Listener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShowFailed(AdError2 error);

        void onAdShown();
    }

    @Override
    public void fill(Map<String, Object> result) {
        callback = new LoadListener() {
            @Override public void onLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onError(String code, String message) { onRequestFailed(code, message); }
        };
        initialize(result);
    }

    @Override
    public void doLoad(Activity activity) {
        AdProviderListener out = super.listener;
        listener = new Listener() {
            @Override public void onAdClicked() { if (out != null) out.onPause(); }
            @Override public void onAdDismissed() { if (out != null) out.onResume(); }
            @Override public void onAdShowFailed(AdError2 error) { if (out != null) out.onResult(error); }
            @Override public void onAdShown() { if (out != null) out.onShow(); }
        };
        show(activity);
    }

    @Override
    public boolean isEnabled() {
        return isLoaded();
    }

    @Override
    public String getKey() {
        return getAdUnitId();
    }

    @Override
    public String getAppVersion() {
        return getFallbackAdUnitId();
    }

    @Override
    public String getUrl() {
        return getSourceName();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract void initialize(Map<String, Object> extras);

    public abstract void show(Activity activity);

    public abstract boolean isLoaded();

    public abstract void destroy();

    public abstract String getAdUnitId();

    public abstract String getFallbackAdUnitId();

    public abstract String getSourceName();
}
