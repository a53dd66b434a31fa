package ads.mediation.sdk.core.rewarded;

import android.app.Activity;

import java.util.Map;

import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdInfo;
import sdk.core.runtime.base.module.loader.rewarded.RewardedAdListener;

/**
 * One network's rewarded adapter for one unit, on the runtime's rewarded base: the server
 * parameters, the load callback, the show callbacks, the reward listener and the ad's record
 * (load start and result; its revenue is reported on it). The request loads it through load,
 * start shows it, and the show's events and the reward (as onResume) go on to the runtime's
 * listener. The rewarded-interstitial base hears the same callbacks.
 */
public abstract class BaseRewardedAdapter extends sdk.core.runtime.base.module.loader.rewarded.BaseInterstitialAdapter {
    public Map<String, Object> serverParameters;
    public ErrorListener errorListener;
    public RewardListener listener = new RewardListener() {
        @Override public void onRewarded() { if (loader() != null) loader().onResume(); }
        @Override public void onError(String code, ReportParams error) { if (loader() != null) loader().onEvent(code, error.getDeviceId()); }
    };
    public LoadCallback loadCallback;
    public ShowCallback callback = new ShowCallback() {
        @Override public void onAdShown() { if (loader() != null) loader().onShow(); }
        @Override public void onAdClicked() { if (loader() != null) loader().onStop(); }
        @Override public void onRewardedVideoAdClosed() { if (loader() != null) loader().onRewardedVideoAdClosed(); }
        @Override public void onAdShowFailed(String code, String message) { if (loader() != null) loader().onEvent(code, message); }
    };
    private final AdInfo adResponse = new AdInfo();

    public interface ErrorListener {
        void onError(String code, String message);
    }

    public interface RewardListener {
        void onRewarded();

        void onError(String code, ReportParams error);
    }

    public interface LoadCallback {
        void onAdLoaded(Object ad);

        void onAdLoadFailed(String code, String message);
    }

    public interface ShowCallback {
        void onAdShown();

        void onAdClicked();

        void onRewardedVideoAdClosed();

        void onAdShowFailed(String code, String message);
    }

    public AdInfo getAdResponse() {
        return adResponse;
    }

    /** The load was handed to the network: its start goes into the record. */
    protected void notifyLoaded() {
        adResponse.setStartedAt(System.currentTimeMillis());
    }

    public void reportLoadStatus(int code, String message, String adapterClassName, String responseId) {
        adResponse.setStatusCode(code);
        adResponse.setEndedAt(System.currentTimeMillis());
    }

    public void reportLoadError(int code, String message) {
        reportLoadStatus(code, message, null, null);
    }

    private RewardedAdListener loader() {
        return super.listener;
    }

    @Override
    public void fill(Map<String, Object> result) {
        loadCallback = new LoadCallback() {
            @Override public void onAdLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onAdLoadFailed(String code, String message) { onRequestFailed(code, message); }
        };
        load(result);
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
        return getAdapterVersion();
    }

    @Override
    public String getUrl() {
        return getMediationAdapterClassName();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract void load(Map<String, Object> serverParameters);

    public abstract void showAd(Activity activity);

    public abstract boolean isReady();

    public abstract void destroy();

    public abstract String getAdUnitId();

    public abstract String getAdapterVersion();

    public abstract String getResponseId();

    public abstract String getSdkVersion();

    public abstract String getMediationAdapterClassName();
}
