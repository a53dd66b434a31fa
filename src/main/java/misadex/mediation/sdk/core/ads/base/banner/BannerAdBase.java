package misadex.mediation.sdk.core.ads.base.banner;

import android.view.View;

import java.util.Map;

/**
 * Base of a banner adapter: its unit, the request's callback and the shown banner's listener;
 * the subclass loads in requestAd(Map) and reports through them.
 */
public abstract class BannerAdBase {
    public String adUnitId;
    public Callback callback;
    public InteractionListener interactionListener;

    public interface Callback {
        void onLoaded(Object ad);

        void onError(String code, String message);
    }

    public interface InteractionListener {
        default void onAdImpression() {}
        default void onAdClicked() {}
    }

    /** The network logged the banner's impression. */
    protected final void reportImpression() {
        if (interactionListener != null) {
            interactionListener.onAdImpression();
        }
    }

    public abstract void requestAd(Map<String, Object> extras);

    public abstract View getView();

    public abstract String getPlacementId();

    public abstract String getNetworkKey();

    public abstract String getSdkVersion();

    public abstract void destroy();
}
