package ads.loader.base;

import android.view.View;

import java.util.Map;

import app.ads.revenue.AdInfo;

/**
 * Base of the banner network loaders (the AppLovin MAX banner), on the runtime's banner base: a
 * loader whose ad is a view, with the native base's load listener, placement and report record,
 * the listener of the shown banner's clicks and paid events and its auto refresh. The request
 * loads it through load; its clicks go on to the banner's listener, its paid event to its report.
 */
public abstract class BannerAdBase extends sdk.core.runtime.base.module.loader.banner.BannerAdBase {
    public volatile AdAdapter.LoadListener loadListener;
    protected volatile String placement;
    private final AdInfo adInfo = new AdInfo();
    public volatile NativeAdBase.EventListener interactionListener = new NativeAdBase.EventListener() {
        @Override public void onClicked() { if (listener != null) listener.onClick(); }
        @Override public void onRevenuePaid() { show(); }
    };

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
        loadListener = new AdAdapter.LoadListener() {
            @Override public void onLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onLoadFailed(String code, String message) { onRequestFailed(code, message); }
        };
        load(result);
    }

    @Override
    public View createView() {
        return getView();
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

    public abstract View getView();

    public abstract void pauseAutoRefresh();

    public abstract void resumeAutoRefresh();

    public abstract String getAdUnitId();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacement();

    public abstract void load(Map<String, Object> options);

    public abstract void destroy();
}
