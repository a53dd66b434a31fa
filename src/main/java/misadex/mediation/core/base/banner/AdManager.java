package misadex.mediation.core.base.banner;

import android.view.View;

import java.util.Map;

import app.ads.revenue.AdInfo;

/**
 * One network's banner adapter for one unit: the load listener, the show listener and the ad's
 * record (load start and result go into it; its revenue is reported on it).
 */
public abstract class AdManager {
    public LoadListener loadListener;
    public ShowListener showListener;
    private final AdInfo adInfo = new AdInfo();

    public interface LoadListener {
        void onAdLoaded(Object ad);

        void onAdLoadFailed(String code, String message);
    }

    public interface ShowListener {
        void onAdClicked();

        void onAdImpression();
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    protected void markLoading() {
        adInfo.setStartedAt(System.currentTimeMillis());
    }

    protected void trackLoadResult(int code, String message, String responseId, String requestId) {
        adInfo.setStatusCode(code);
        adInfo.setEndedAt(System.currentTimeMillis());
    }

    protected void trackLoadFailure(int code, String message) {
        trackLoadResult(code, message, null, null);
    }

    public abstract void load(Map<String, Object> params);

    public abstract View getView();

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy();

    public abstract String getAdUnitId();

    public abstract String getAdapterClassName();

    public abstract String getRequestId();

    public abstract String getResponseId();

    public abstract String getSdkVersion();
}
