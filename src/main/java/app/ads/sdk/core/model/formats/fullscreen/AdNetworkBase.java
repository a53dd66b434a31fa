package app.ads.sdk.core.model.formats.fullscreen;

import android.app.Activity;

import java.util.Map;

import app.ads.sdk.core.bidding.AdConfig2;
import sdk.core.runtime.base.module.AdError2;

/**
 * A full-screen network ad on the runtime's interstitial base: the request loads it through
 * initialize, start shows it, and the show's events go on to the runtime's listener.
 */
public abstract class AdNetworkBase extends sdk.core.runtime.base.module.loader.network.AdNetworkBase {
    public AdConfig2 bidConfig;
    public LoadCallback loadCallback;
    public ShowCallback showCallback = new ShowCallback() {
        @Override public void onShown() { if (listener != null) listener.onShow(); }
        @Override public void onShowFailed(AdError2 error) { if (listener != null) listener.onResult(error); }
        @Override public void onClicked() { if (listener != null) listener.onClick(); }
        @Override public void onCompleted() { if (listener != null) listener.onDismiss(); }
        @Override public void onClosed() { if (listener != null) listener.onReady(); }
    };

    public interface LoadCallback {
        void onLoaded(Object ad);

        void onError(String code, String message);
    }

    public interface ShowCallback {
        default void onShown() {}
        default void onShowFailed(AdError2 error) {}
        default void onClicked() {}
        default void onCompleted() {}
        default void onClosed() {}
    }

    @Override
    public void fill(Map<String, Object> result) {
        loadCallback = new LoadCallback() {
            @Override public void onLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onError(String code, String message) { onRequestFailed(code, message); }
        };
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
        return getAppId();
    }

    @Override
    public String getUrl() {
        return getVendorName();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract void initialize(Map<String, Object> extras);

    public abstract void showAd(Activity activity);

    public abstract boolean isReady();

    public abstract String getPlacementId();

    public abstract String getVendorName();

    public abstract String getAppId();

    public abstract void destroy();
}
