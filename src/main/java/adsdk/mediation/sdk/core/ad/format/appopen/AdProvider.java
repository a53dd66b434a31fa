package adsdk.mediation.sdk.core.ad.format.appopen;

import android.app.Activity;

import java.util.Map;

import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.loader.provider.AdProviderListener;

/**
 * One network's app-open ad for one unit on the runtime's app-open base: the request loads it
 * through load and hands it the request's callback; start shows it, and the show's events go on
 * to the runtime's listener.
 */
public abstract class AdProvider extends sdk.core.runtime.base.module.loader.provider.AdProvider {
    public AdListener adListener = new AdListener() {
        @Override public void onAdShowed() { if (loader() != null) loader().onShow(); }
        @Override public void onAdClicked() { if (loader() != null) loader().onPause(); }
        @Override public void onAdDismissed() { if (loader() != null) loader().onResume(); }
        @Override public void onAdFailedToShow(AdError2 error) { if (loader() != null) loader().onResult(error); }
    };

    public interface AdListener {
        void onAdShowed();

        void onAdClicked();

        void onAdDismissed();

        void onAdFailedToShow(AdError2 error);
    }

    private AdProviderListener loader() {
        return listener;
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
