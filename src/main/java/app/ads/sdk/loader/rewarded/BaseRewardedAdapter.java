package app.ads.sdk.loader.rewarded;

import android.app.Activity;

import java.util.Map;

import ads.loader.base.LoadRecord;
import app.ads.revenue.AdInfo;
import app.ads.sdk.loader.interstitial.BaseInterstitialAdapter.LoadListener;
import app.ads.sdk.loader.interstitial.BaseInterstitialAdapter.ShowListener;

/**
 * Base of the rewarded network adapters, on the runtime's rewarded base: the interstitial base's
 * listeners and revenue record. The request loads it through load, start shows it, and the shown
 * ad's events (the reward as onResume) go on to the runtime's listener.
 */
public abstract class BaseRewardedAdapter extends sdk.core.runtime.base.module.loader.rewarded.BaseInterstitialAdapter {
    public volatile LoadListener loadListener;
    public volatile ShowListener showListener = new ShowListener() {
        @Override public void onAdShown() { if (listener != null) listener.onShow(); }
        @Override public void onAdClicked() { if (listener != null) listener.onStop(); }
        @Override public void onAdClosed() { if (listener != null) listener.onPause(); }
        @Override public void onAdCompleted() { if (listener != null) listener.onResume(); }
        @Override public void onAdShowFailed(String code, String message) { if (listener != null) listener.onEvent(code, message); }
        @Override public void onRewardedVideoAdClosed() { if (listener != null) listener.onRewardedVideoAdClosed(); }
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
