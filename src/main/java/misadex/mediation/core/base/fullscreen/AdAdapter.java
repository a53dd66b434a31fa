package misadex.mediation.core.base.fullscreen;

import java.util.Map;

import ads.loader.base.LoadRecord;
import ads.loader.core.report.AdTracker;
import app.ads.revenue.AdInfo;

/**
 * Base of the mediation's native network providers, on the runtime's native base: holds the load
 * listener and load options the mediation sets, the display option and the ad's report record.
 * The request loads it through load and gets the loaded native ad, which reports on its record.
 */
public abstract class AdAdapter extends sdk.core.runtime.base.module.loader.nativead.AdAdapter {
    public interface LoadListener {
        void onAdLoaded(Object ad);

        void onAdLoadFailed(String code, String message);
    }

    public volatile LoadListener loadListener;
    public volatile Map<String, Object> loadOption;
    protected volatile String displayOption;
    private final AdInfo adInfo = new AdInfo();

    public final AdInfo getAdInfo() {
        return adInfo;
    }

    protected final void markLoading() {
        LoadRecord.start(adInfo, getAdUnitId());
    }

    protected final void trackLoadResult(int code, String message, String responseId, String requestId) {
        LoadRecord.end(adInfo, code);
    }

    protected final void trackLoadFailure(int code, String message) {
        LoadRecord.end(adInfo, code);
    }

    @Override
    public void fill(Map<String, Object> result) {
        loadListener = new LoadListener() {
            @Override public void onAdLoaded(Object ad) {
                // the loaded ad reports its show and paid events on this adapter's record
                if (ad instanceof AdTracker) {
                    ((AdTracker) ad).setRecord(getAdInfo());
                }
                onRequestLoaded(ad);
            }
            @Override public void onAdLoadFailed(String code, String message) { onRequestFailed(code, message); }
        };
        load(result);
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

    public abstract void destroy();

    public abstract String getAdUnitId();

    public abstract String getAdapterClassName();

    public abstract String getRequestId();

    public abstract String getResponseId();

    public abstract String getSdkVersion();

    public abstract void load(Map<String, Object> serverExtra);
}
