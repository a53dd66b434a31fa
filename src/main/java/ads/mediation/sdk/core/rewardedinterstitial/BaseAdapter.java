package ads.mediation.sdk.core.rewardedinterstitial;

import android.app.Activity;

import java.util.Map;

import ads.loader.core.report.ReportParams;
import ads.mediation.sdk.core.rewarded.BaseRewardedAdapter.ErrorListener;
import ads.mediation.sdk.core.rewarded.BaseRewardedAdapter.LoadCallback;
import ads.mediation.sdk.core.rewarded.BaseRewardedAdapter.RewardListener;
import ads.mediation.sdk.core.rewarded.BaseRewardedAdapter.ShowCallback;
import app.ads.revenue.AdInfo;
import sdk.core.runtime.base.module.loader.fullscreen.AdNetworkAdListener;

/**
 * The rewarded-interstitial format, on the runtime's rewarded-interstitial base: the same
 * parameters, callbacks and record as the rewarded one. The request loads it through load, start
 * shows it, and the show's events and the reward (as onResume; closed as onPause) go on to the
 * runtime's listener.
 */
public abstract class BaseAdapter extends sdk.core.runtime.base.module.loader.fullscreen.AdNetworkAd {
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
        @Override public void onRewardedVideoAdClosed() { if (loader() != null) loader().onPause(); }
        @Override public void onAdShowFailed(String code, String message) { if (loader() != null) loader().onEvent(code, message); }
    };
    private final AdInfo adResponse = new AdInfo();

    private AdNetworkAdListener loader() {
        return super.listener;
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
