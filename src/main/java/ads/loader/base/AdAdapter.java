package ads.loader.base;

import java.util.Map;

import app.ads.revenue.AdInfo;

/**
 * Base of the native network loaders: holds the load listener the mediation sets, the ad's
 * placement and its report record (load status and time).
 */
public abstract class AdAdapter {
    public interface LoadListener {
        void onLoaded(Object ad);

        void onLoadFailed(String code, String message);
    }

    public volatile LoadListener loadListener;
    protected volatile String placement;
    private final AdInfo adInfo = new AdInfo();

    public final AdInfo getAdInfo() {
        return adInfo;
    }

    protected final void onLoadStarted() {
        LoadRecord.start(adInfo, getAdUnitId());
    }

    protected final void reportLoadResult(int code, String message, String networkName, String networkPlacement) {
        LoadRecord.end(adInfo, code);
    }

    protected final void reportLoadFailure(int code, String message) {
        LoadRecord.end(adInfo, code);
    }

    public abstract String getAdUnitId();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacement();

    public abstract void load(Map<String, Object> options);

    public abstract void destroy();
}
