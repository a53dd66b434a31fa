package misadex.mediation.core.base.fullscreen;

import java.util.Map;

import ads.loader.base.LoadRecord;
import app.ads.revenue.AdInfo;

/**
 * Base of the mediation's network providers: holds the load listener and load options the
 * mediation sets, the display option and the ad's report record.
 */
public abstract class AdAdapter {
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

    public abstract void destroy();

    public abstract String getAdUnitId();

    public abstract String getAdapterClassName();

    public abstract String getRequestId();

    public abstract String getResponseId();

    public abstract String getSdkVersion();

    public abstract void load(Map<String, Object> serverExtra);
}
