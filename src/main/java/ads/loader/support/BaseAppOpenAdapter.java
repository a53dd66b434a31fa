package ads.loader.support;

import android.app.Activity;

import java.util.Map;

import ads.loader.core.AdapterSettings.LoadCallback;
import ads.loader.core.AdapterSettings.ShowListener;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdInfo;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.loader.provider.AdProviderListener;

/**
 * The app-open format, on the runtime's app-open base: the same extras, callbacks and record as
 * the interstitial adapters (AdapterSettings). The request loads it through configure, start
 * shows it, and the show's events go on to the runtime's listener.
 */
public abstract class BaseAppOpenAdapter extends sdk.core.runtime.base.module.loader.provider.AdProvider {
    public Map<String, Object> requestExtras;
    public LoadCallback adLoadCallback;
    public ShowListener listener = new ShowListener() {
        @Override public void onShown() { if (loader() != null) loader().onShow(); }
        @Override public void onClicked() { if (loader() != null) loader().onPause(); }
        @Override public void onClosed() { if (loader() != null) loader().onResume(); }
        @Override public void onShowFailed(ReportParams error) { if (loader() != null) loader().onResult(new AdError2(error.getAppId(), error.getDeviceId())); }
    };
    private final AdInfo revenueKey = new AdInfo();

    private AdProviderListener loader() {
        return super.listener;
    }

    public AdInfo getRevenueKey() {
        return revenueKey;
    }

    protected void reportLoadStarted() {
        revenueKey.setStartedAt(System.currentTimeMillis());
    }

    protected void reportLoadResult(int code, String message, String responseId, String adapterInfo) {
        revenueKey.setStatusCode(code);
        revenueKey.setEndedAt(System.currentTimeMillis());
    }

    protected void reportLoadFailure(int code, String message) {
        revenueKey.setStatusCode(code);
        revenueKey.setEndedAt(System.currentTimeMillis());
    }

    @Override
    public void fill(Map<String, Object> result) {
        adLoadCallback = new LoadCallback() {
            @Override public void onSuccess(Object ad) { onRequestLoaded(ad); }
            @Override public void onFailure(String code, String message) { onRequestFailed(code, message); }
        };
        configure(result);
    }

    @Override
    public void doLoad(Activity activity) {
        show(activity);
    }

    @Override
    public boolean isEnabled() {
        return isReady();
    }

    @Override
    public String getAppVersion() {
        return getAdapterVersion();
    }

    @Override
    public String getUrl() {
        return getAdapterInfo();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract void configure(Map<String, Object> params);

    public abstract void show(Activity activity);

    public abstract boolean isReady();

    public abstract void destroy();

    public abstract String getAdUnitId();

    public abstract String getAdapterInfo();

    public abstract String getAdapterVersion();

    public abstract String getResponseId();

    public abstract String getSdkVersion();
}
