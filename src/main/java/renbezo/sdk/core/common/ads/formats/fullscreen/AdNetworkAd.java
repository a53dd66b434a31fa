package renbezo.sdk.core.common.ads.formats.fullscreen;

import android.app.Activity;

import java.util.Map;

/**
 * One network's rewarded interstitial for one unit on the runtime's full-screen base: the request
 * loads it through load and hands it the request's callback; start shows it, and the show's
 * events go on to the runtime's listener.
 */
public abstract class AdNetworkAd extends sdk.core.runtime.base.module.loader.fullscreen.AdNetworkAd {
    public AdEventListener adListener = new AdEventListener() {
        @Override public void onAdShown() { if (listener != null) listener.onShow(); }
        @Override public void onAdClicked() { if (listener != null) listener.onStop(); }
        @Override public void onAdClosed() { if (listener != null) listener.onPause(); }
        @Override public void onAdShowFailed(String code, String message) { if (listener != null) listener.onEvent(code, message); }
        @Override public void onRewarded() { if (listener != null) listener.onResume(); }
    };

    @Override
    public void fill(Map<String, Object> result) {
        load(result);
    }

    @Override
    public void doLoad(Activity activity) {
        showAd(activity);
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
    public String getKey() {
        return getSdkKey();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract void load(Map<String, Object> params);

    public abstract void showAd(Activity activity);

    public abstract boolean isReady();

    public abstract void destroy();

    public abstract String getSdkKey();

    public abstract String getNetworkName();

    public abstract String getAdapterVersion();
}
