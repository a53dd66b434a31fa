package renbezo.mediation.sdk.core.ads.platform.fullscreen;

import android.app.Activity;

import java.util.Map;

import sdk.core.runtime.base.module.AdError2;

/**
 * One network's interstitial for one unit on the runtime's interstitial base: the request loads it
 * through prepare, start shows it, and the show's events go on to the runtime's listener.
 */
public abstract class AdNetworkBase extends sdk.core.runtime.base.module.loader.network.AdNetworkBase {
    public LoadCallback loadCallback;
    public AdCallback adCallback = new AdCallback() {
        @Override public void onShown() { if (listener != null) listener.onShow(); }
        @Override public void onClicked() { if (listener != null) listener.onClick(); }
        @Override public void onDismissed() { if (listener != null) listener.onReady(); }
        @Override public void onError(AdError2 error) { if (listener != null) listener.onResult(error); }
    };

    public interface LoadCallback {
        void onLoaded(Object ad);

        void onError(String code, String message);
    }

    public interface AdCallback {
        void onShown();

        void onClicked();

        void onDismissed();

        void onError(AdError2 error);
    }

    @Override
    public void fill(Map<String, Object> result) {
        loadCallback = new LoadCallback() {
            @Override public void onLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onError(String code, String message) { onRequestFailed(code, message); }
        };
        prepare(result);
    }

    @Override
    public void doLoad(Activity activity) {
        show(activity);
    }

    @Override
    public boolean isEnabled() {
        return isLoaded();
    }

    @Override
    public String getAppVersion() {
        return getVersion();
    }

    @Override
    public String getUrl() {
        return getAdType();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract void prepare(Map<String, Object> extras);

    public abstract void show(Activity activity);

    public abstract boolean isLoaded();

    public abstract void destroy();

    public abstract String getKey();

    public abstract String getVersion();

    public abstract String getAdType();
}
