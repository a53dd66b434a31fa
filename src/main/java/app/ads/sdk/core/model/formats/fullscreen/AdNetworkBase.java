package app.ads.sdk.core.model.formats.fullscreen;

import android.app.Activity;

import java.util.Map;

import app.ads.sdk.core.bidding.AdConfig2;
import sdk.core.runtime.base.module.AdError2;

/**
 * A full-screen network ad: loads its unit in initialize, reports through loadCallback and, when
 * shown, through showCallback.
 */
public abstract class AdNetworkBase {
    public String adUnitId;
    public AdConfig2 bidConfig;
    public LoadCallback loadCallback;
    public ShowCallback showCallback;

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

    public abstract void initialize(Map<String, Object> extras);

    public abstract void showAd(Activity activity);

    public abstract boolean isReady();

    public abstract String getPlacementId();

    public abstract String getVendorName();

    public abstract String getAppId();

    public abstract void destroy();
}
