package renbezo.mediation.sdk.core.ads.base;

import java.util.Map;

import misadex.common.base.ads.preload.RequestCallback;
import sdk.core.runtime.base.module.AdError2;
import renbezo.mediation.sdk.core.ads.base.fullscreen.AdEventListener;
import renbezo.mediation.sdk.core.config.AdConfig2;

/**
 * Base of a zone-based network adapter: the zone, its bid config, the request's callback and
 * the shown ad's listener; the subclass loads in initialize(Map) and reports through them.
 */
public abstract class ZoneAdBase {
    public String zoneId;
    public AdConfig2 adConfig;
    public RequestCallback callback;
    public AdEventListener eventListener;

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

    public abstract void initialize(Map<String, Object> extras);

    public abstract String getKey();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();

    public abstract void destroy();
}
