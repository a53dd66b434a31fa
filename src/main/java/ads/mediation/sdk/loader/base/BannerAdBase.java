package ads.mediation.sdk.loader.base;

import android.view.View;

import java.util.Map;

import ads.loader.base.LoadRecord;
import app.ads.revenue.AdInfo;

/**
 * Base of the banner network adapters, on the runtime's banner base: the native base's listeners,
 * custom data and report record. The request loads it through load, its view is the banner's,
 * and its shown banner goes on to the banner's report and listener.
 */
public abstract class BannerAdBase extends sdk.core.runtime.base.module.loader.banner.BannerAdBase {
    public volatile AdAdapter.LoadListener loadListener;
    public volatile AdAdapter.ShowListener showListener = this::show;
    protected volatile String customData;
    private final AdInfo adInfo = new AdInfo();

    public final AdInfo getAdInfo() {
        return adInfo;
    }

    protected final void reportLoadStart() {
        LoadRecord.start(adInfo, getPlacementId());
    }

    protected final void reportLoaded(int code, String message, String creativeId, String requestId) {
        LoadRecord.end(adInfo, code);
    }

    protected final void reportLoadFailed(int code, String message) {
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
        return getBannerView();
    }

    @Override
    public String getAppVersion() {
        return getSdkVersion();
    }

    @Override
    public String getUrl() {
        return getConfigKey();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract View getBannerView();

    public void onPause() {
    }

    public void onResume() {
    }

    public abstract void destroy();

    public abstract String getPlacementId();

    public abstract String getSdkVersion();

    public abstract String getCreativeId();

    public abstract String getRequestId();

    public abstract void load(Map<String, Object> serverExtra);

    public abstract String getConfigKey();
}
