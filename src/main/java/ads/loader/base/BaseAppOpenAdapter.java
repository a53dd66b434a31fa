package ads.loader.base;

import android.app.Activity;

import java.util.Map;

import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdInfo;

/**
 * Base of the full-screen network adapters: holds the load and show listeners the mediation
 * sets, and the ad's report record (load status, time, network facts).
 */
public abstract class BaseAppOpenAdapter {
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
    public volatile ShowListener showListener;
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
