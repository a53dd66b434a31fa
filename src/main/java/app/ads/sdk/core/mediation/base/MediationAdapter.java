package app.ads.sdk.core.mediation.base;

import java.util.Map;

import sdk.core.runtime.base.module.AdError2;

/**
 * Base of a mediated network adapter: keeps the placement, bid config and listeners the
 * mediation layer sets; the subclass loads in load(Map) and reports through them.
 */
public abstract class MediationAdapter {
    public String placementId;
    public app.ads.sdk.core.bidding.AdConfig2 bidConfig;
    public LoadCallback loadCallback;
    public Listener listener;
    public ClickListener clickListener;

    public interface LoadCallback {
        void onLoaded(Object ad);

        void onError(String code, String message);
    }

    public interface Listener {
        default void onAdDisplayed() {}
        default void onAdClicked() {}
        default void onAdHidden() {}
        default void onAdError(AdError2 error) {}
    }

    public interface ClickListener {
        void onClick();
    }

    /** The shown ad could not be shown. */
    protected final void onShowError(String message) {
        if (listener != null) {
            listener.onAdError(new AdError2(placementId, message));
        }
    }

    /** The network logged the ad's impression. */
    protected final void onImpression() {
        if (listener != null) {
            listener.onAdDisplayed();
        }
    }

    public abstract void load(Map<String, Object> extras);

    public abstract String getNetworkId();

    public abstract String getAdapterName();

    public abstract String getAdapterVersion();

    public abstract void destroy();
}
