package renbezo.mediation.sdk.core.ads.platform.fullscreen;

import android.app.Activity;

import java.util.Map;

import sdk.core.runtime.base.module.AdError2;

/** One network's interstitial for one unit: the unit, the load callback and the show's events. */
public abstract class AdNetworkBase {
    public String adUnitId;
    public LoadCallback loadCallback;
    public AdCallback adCallback;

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

    public abstract void prepare(Map<String, Object> extras);

    public abstract void show(Activity activity);

    public abstract boolean isLoaded();

    public abstract void destroy();

    public abstract String getKey();

    public abstract String getVersion();

    public abstract String getAdType();
}
