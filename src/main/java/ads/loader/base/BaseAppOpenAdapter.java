package ads.loader.base;

import android.app.Activity;

import java.util.Map;

import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdInfo;
import sdk.core.runtime.base.module.AdError2;

/**
 * Base of the full-screen (app-open) network adapters, on the runtime's app-open base: holds the
 * load and show listeners and the ad's report record (load status, time, network facts). The
 * request loads it through load, start shows it, and the shown ad's events go on to the
 * runtime's listener.
 */
public abstract class BaseAppOpenAdapter extends sdk.core.runtime.base.module.loader.provider.AdProvider {
    public interface LoadListener {
        void onLoaded(Object ad);

        void onLoadFailed(String code, String message);
    }

    public interface ShowListener {
        void onAdShown();

        void onAdClicked();

        void onAdClosed();

        void onAdCompleted();

        void onReport(ReportParams error);
    }

    public volatile LoadListener loadListener;
    public volatile ShowListener showListener = new ShowListener() {
        @Override public void onAdShown() { if (listener != null) listener.onShow(); }
        @Override public void onAdClicked() { if (listener != null) listener.onPause(); }
        @Override public void onAdClosed() { if (listener != null) listener.onResume(); }
        @Override public void onAdCompleted() { }
        @Override public void onReport(ReportParams error) { if (listener != null) listener.onResult(new AdError2(error.getAppId(), error.getDeviceId())); }
    };
    private final AdInfo adInfo = new AdInfo();

    public final AdInfo getAdInfo() {
        return adInfo;
    }

    protected final void markLoadStarted() {
        LoadRecord.start(adInfo, getSlotId());
    }

    protected final void reportLoadSuccess(int code, String message, String first, String second) {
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
    public void doLoad(Activity activity) {
        show(activity);
    }

    @Override
    public boolean isEnabled() {
        return isLoaded();
    }

    @Override
    public String getAppVersion() {
        return getSdkInfo();
    }

    @Override
    public String getUrl() {
        return getNetworkName();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract String getSlotId();

    public abstract boolean isLoaded();

    public abstract void destroy();

    public abstract void show(Activity activity);

    public abstract void load(Map<String, Object> payload);

    public abstract String getSdkInfo();

    public abstract String getNetworkName();

    public abstract String getEcpm();

    public abstract String getAdId();
}
