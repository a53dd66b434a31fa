package app.ads.sdk.loader.interstitial;

import android.app.Activity;

import java.util.Map;

import ads.loader.base.LoadRecord;
import app.ads.revenue.AdInfo;

/**
 * Base of the interstitial and rewarded network adapters: holds the load and show listeners
 * the mediation sets, and the ad's revenue record (load status, time, price).
 */
public abstract class BaseInterstitialAdapter {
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
    public volatile ShowListener showListener;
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
