package renbezo.mediation.sdk.core.ads.base.fullscreen;

import android.app.Activity;

import java.util.Map;

import renbezo.mediation.sdk.core.ads.base.ZoneAdBase;
import renbezo.mediation.sdk.core.config.AdConfig2;
import sdk.core.runtime.base.module.AdError2;

/**
 * A full-screen zone adapter on the runtime's interstitial base: the request loads it through
 * initialize, start shows it, and the show's events go on to the runtime's listener.
 */
public abstract class AdNetworkBase extends sdk.core.runtime.base.module.loader.network.AdNetworkBase implements ZoneAdBase {
    public AdConfig2 adConfig;
    public AdEventListener eventListener = new AdEventListener() {
        @Override public void onShown() { if (listener != null) listener.onShow(); }
        @Override public void onClicked() { if (listener != null) listener.onClick(); }
        @Override public void onHidden() { if (listener != null) listener.onReady(); }
        @Override public void onFailed(AdError2 error) { if (listener != null) listener.onResult(error); }
    };

    protected final void notifyDisplayed() {
        if (eventListener != null) {
            eventListener.onShown();
        }
    }

    @Override
    public void fill(Map<String, Object> result) {
        initialize(result);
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
        return getKey();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract boolean isReady();

    public abstract void showAd(Activity activity);
}
