package app.ads.sdk.core.base.adapter;

import java.util.Map;

import app.ads.sdk.core.bidding.AdConfig2;

/**
 * Base of a network adapter: keeps its placement, bid config and listeners; the subclass loads
 * in onLoad and reports through loadListener / adListener.
 */
public abstract class NetworkAdapter {
    public String placementId;
    public AdConfig2 adConfig;
    public LoadListener loadListener;
    public AdListener adListener;

    public interface LoadListener {
        void onLoaded(Object ad);

        void onError(String code, String message);
    }

    public interface AdListener {
        default void onShown() {}
        default void onShowFailed(String code, String message) {}
        default void onClicked() {}
        default void onAdClicked() {}
        default void onLeftApplication(boolean left) {}
        default void onRewarded() {}
        default void onClosed() {}
        default void onRewardedVideoAdClosed() {}
    }

    /** Starts a load of the placement; the result goes to the listener. */
    public final void load(String placementId, Map<String, Object> extras, LoadListener listener) {
        this.placementId = placementId;
        this.loadListener = listener;
        onLoad(extras);
    }

    protected final void notifyShown() {
        if (adListener != null) {
            adListener.onShown();
        }
    }

    protected final void notifyShowError(String message) {
        if (adListener != null) {
            adListener.onShowFailed("", message);
        }
    }

    public abstract void onLoad(Map<String, Object> extras);

    public abstract String getNetworkVersion();

    public abstract String getNetworkKey();

    public abstract String getNetworkName();

    public abstract void destroy();
}
