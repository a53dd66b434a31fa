package ads.mediation.sdk.core.rewarded;

import android.app.Activity;

import java.util.Map;

import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdInfo;

/**
 * One network's rewarded adapter for one unit: the server parameters, the load callback, the show
 * callbacks, the reward listener and the ad's record (load start and result; its revenue is
 * reported on it).
 */
public abstract class BaseRewardedAdapter {
    public Map<String, Object> serverParameters;
    public ErrorListener errorListener;
    public RewardListener listener;
    public LoadCallback loadCallback;
    public ShowCallback callback;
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
