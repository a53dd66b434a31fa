package ads.loader.core;

import android.app.Activity;

import java.util.Map;

import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdInfo;

/**
 * One network's full-screen adapter for one unit: the request's extras, the load callback, the
 * show's events and the ad's record (load start and result go into it; its revenue is reported on it).
 */
public abstract class AdapterSettings {
    public Map<String, Object> requestExtras;
    public LoadCallback adLoadCallback;
    public ShowListener listener;
    private final AdInfo revenueKey = new AdInfo();

    public interface LoadCallback {
        void onSuccess(Object ad);

        void onFailure(String code, String message);
    }

    public interface ShowListener {
        void onShown();

        void onClicked();

        void onClosed();

        void onShowFailed(ReportParams error);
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
