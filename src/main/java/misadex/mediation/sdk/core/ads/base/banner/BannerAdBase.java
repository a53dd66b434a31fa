package misadex.mediation.sdk.core.ads.base.banner;

import android.view.View;

import java.util.Map;


/**
 * A banner adapter on the runtime's banner base: the request loads it through requestAd, its view
 * is the banner's, and its impression and clicks go on to the banner's listener.
 */
public abstract class BannerAdBase extends sdk.core.runtime.base.module.loader.banner.BannerAdBase {
    public Callback callback;
    public InteractionListener interactionListener = new InteractionListener() {
        @Override public void onAdImpression() { show(); }
        @Override public void onAdClicked() { if (listener != null) listener.onClick(); }
    };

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

    @Override
    public void fill(Map<String, Object> result) {
        callback = new Callback() {
            @Override public void onLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onError(String code, String message) { onRequestFailed(code, message); }
        };
        requestAd(result);
    }

    @Override
    public View createView() {
        return getView();
    }

    @Override
    public String getAppVersion() {
        return getSdkVersion();
    }

    @Override
    public String getUrl() {
        return getPlacementId();
    }

    @Override
    public String getKey() {
        return getNetworkKey();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract void requestAd(Map<String, Object> extras);

    public abstract View getView();

    public abstract String getPlacementId();

    public abstract String getNetworkKey();

    public abstract String getSdkVersion();

    public abstract void destroy();
}
