package ads.loader.base;

import java.util.Map;

import app.ads.revenue.AdInfo;

/**
 * Base of the native network loaders, on the runtime's native base: holds the load listener the
 * mediation sets, the ad's placement and its report record (load status and time). The request
 * loads it through load and gets the loaded NativeAdBase. The banner base hears the same listener.
 */
public abstract class AdAdapter extends sdk.core.runtime.base.module.loader.nativead.AdAdapter {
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

    @Override
    public void fill(Map<String, Object> result) {
        loadListener = new LoadListener() {
            @Override public void onLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onLoadFailed(String code, String message) { onRequestFailed(code, message); }
        };
        load(result);
    }

    @Override
    public String getAppVersion() {
        return getAdapterVersion();
    }

    @Override
    public String getUrl() {
        return getNetworkName();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract String getAdUnitId();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacement();

    public abstract void load(Map<String, Object> options);

    public abstract void destroy();
}
