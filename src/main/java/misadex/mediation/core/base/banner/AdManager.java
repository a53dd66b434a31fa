package misadex.mediation.core.base.banner;

import android.view.View;

import java.util.Map;

import app.ads.revenue.AdInfo;

/**
 * One network's banner adapter for one unit, on the runtime's banner base: the load listener, the
 * show listener and the ad's record (load start and result go into it; its revenue is reported on
 * it). The request loads it through load, its view is the banner's, and its impression and clicks
 * go on to the banner's report and listener.
 */
public abstract class AdManager extends sdk.core.runtime.base.module.loader.banner.BannerAdBase {
    public LoadListener loadListener;
    public ShowListener showListener = new ShowListener() {
        @Override public void onAdClicked() { if (listener != null) listener.onClick(); }
        @Override public void onAdImpression() { show(); }
    };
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

    @Override
    public void fill(Map<String, Object> result) {
        loadListener = new LoadListener() {
            @Override public void onAdLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onAdLoadFailed(String code, String message) { onRequestFailed(code, message); }
        };
        load(result);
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
        return getAdapterClassName();
    }

    @Override
    public void finish() {
        destroy();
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
