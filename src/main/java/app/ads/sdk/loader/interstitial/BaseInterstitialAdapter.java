package app.ads.sdk.loader.interstitial;

import android.app.Activity;

import java.util.Map;

import ads.loader.base.LoadRecord;
import app.ads.revenue.AdInfo;
import sdk.core.runtime.base.module.AdError2;

/**
 * Base of the interstitial network adapters, on the runtime's interstitial base: holds the load
 * and show listeners and the ad's revenue record (load status, time, price). The request loads
 * it through load, start shows it, and the shown ad's events go on to the runtime's listener.
 * The rewarded base hears the same listeners.
 */
public abstract class BaseInterstitialAdapter extends sdk.core.runtime.base.module.loader.network.AdNetworkBase {
    public interface LoadListener {
        void onLoaded(Object ad);

        void onLoadFailed(String code, String message);
    }

    public interface ShowListener {
        void onAdShown();

        void onAdClicked();

        void onAdClosed();

        void onAdCompleted();

        void onAdShowFailed(String code, String message);

        /** A rewarded video closed. */
        void onRewardedVideoAdClosed();

        /** A rewarded video ran to its end. */
        default void onRewardedVideoCompleted() {
        }
    }

    public volatile LoadListener loadListener;
    public volatile ShowListener showListener = new ShowListener() {
        @Override public void onAdShown() { if (listener != null) listener.onShow(); }
        @Override public void onAdClicked() { if (listener != null) listener.onClick(); }
        @Override public void onAdClosed() { if (listener != null) listener.onReady(); }
        @Override public void onAdCompleted() { }
        @Override public void onAdShowFailed(String code, String message) { if (listener != null) listener.onResult(new AdError2(code, message)); }
        @Override public void onRewardedVideoAdClosed() { onAdClosed(); }
    };
    private final AdInfo revenueData = new AdInfo();

    public final AdInfo getRevenueData() {
        return revenueData;
    }

    protected final void reportLoadStarted() {
        LoadRecord.start(revenueData, getPlacementId());
    }

    protected final void reportLoadSuccess(int code, String message, String adId, String requestId) {
        LoadRecord.end(revenueData, code);
    }

    protected final void reportLoadFailure(int code, String message) {
        LoadRecord.end(revenueData, code);
    }

    @Override
    public void fill(Map<String, Object> result) {
        loadListener = new LoadListener() {
            @Override public void onLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onLoadFailed(String code, String message) { onRequestFailed(code, message); }
        };
        load(result);
    }

    @Override
    public void doLoad(Activity activity) {
        show(activity);
    }

    @Override
    public boolean isEnabled() {
        return isReady();
    }

    @Override
    public String getAppVersion() {
        return getSdkVersion();
    }

    @Override
    public String getUrl() {
        return getNetworkName();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract void show(Activity activity);

    public abstract void destroy();

    public abstract String getPlacementId();

    public abstract String getNetworkName();

    public abstract String getAdId();

    public abstract String getRequestId();

    public abstract boolean isReady();

    public abstract void load(Map<String, Object> extras);

    public abstract String getSdkVersion();
}
