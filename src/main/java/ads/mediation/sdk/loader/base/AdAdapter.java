package ads.mediation.sdk.loader.base;

import android.view.View;

import java.util.Map;

import ads.loader.base.LoadRecord;
import app.ads.revenue.AdInfo;

/**
 * Base of the native network adapters, on the runtime's native base: holds the load and show
 * listeners the mediation sets, the server's custom data and the ad's report record. The request
 * loads it through load and gets the loaded NativeAdBase. The banner base hears the same listeners.
 */
public abstract class AdAdapter extends sdk.core.runtime.base.module.loader.nativead.AdAdapter {
    public interface LoadListener {
        void onLoaded(Object ad);

        void onLoadFailed(String code, String message);
    }

    public interface ShowListener {
        void onShown();
    }

    public volatile LoadListener loadListener;
    public volatile ShowListener showListener;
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

    /** A banner's view once loaded; other formats have none. */
    public View getBannerView() {
        return null;
    }

    public void onPause() {
    }

    public void onResume() {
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

    public abstract void destroy();

    public abstract String getPlacementId();

    public abstract String getSdkVersion();

    public abstract String getCreativeId();

    public abstract String getRequestId();

    public abstract void load(Map<String, Object> serverExtra);

    public abstract String getConfigKey();
}
