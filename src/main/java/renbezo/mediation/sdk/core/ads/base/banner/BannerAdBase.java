package renbezo.mediation.sdk.core.ads.base.banner;

import android.view.View;

import java.util.Map;

import renbezo.mediation.sdk.core.ads.base.ZoneAdBase;
import renbezo.mediation.sdk.core.ads.base.fullscreen.AdEventListener;
import renbezo.mediation.sdk.core.config.AdConfig2;
import sdk.core.runtime.base.module.AdError2;

/**
 * A banner zone adapter on the runtime's banner base: the request loads it through initialize, its
 * view is the banner's, and its display and clicks go on to the banner's listener.
 */
public abstract class BannerAdBase extends sdk.core.runtime.base.module.loader.banner.BannerAdBase implements ZoneAdBase {
    public AdConfig2 adConfig;
    public AdEventListener eventListener = new AdEventListener() {
        @Override public void onShown() { show(); }
        @Override public void onClicked() { if (listener != null) listener.onClick(); }
        @Override public void onHidden() { if (listener != null) listener.onReady(); }
    };

    protected final void notifyDisplayed() {
        if (eventListener != null) {
            eventListener.onShown();
        }
    }

    /** The banner asked for is not there to show. */
    protected final void notifyShowFailed(String message) {
        if (eventListener != null) {
            eventListener.onFailed(new AdError2(zoneId, message));
        }
    }

    @Override
    public void fill(Map<String, Object> result) {
        initialize(result);
    }

    @Override
    public View createView() {
        return getView();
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

    public abstract View getView();
}
