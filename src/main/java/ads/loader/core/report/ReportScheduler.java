package ads.loader.core.report;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.Map;

import ads.init.StringDecryptor;
import ads.loader.core.config.RuntimeConfig;
import app.ads.revenue.AdInfo;
import app.ads.revenue.AdjustEvents.AdPreloader;

/**
 * 报告记录
 */
public abstract class ReportScheduler {

    public volatile AdLoadCallback callback;

    public Map<String, Object> extras;
    private boolean sent = false;
    // 超时后以默认状态结束报告
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                sendReport(Integer.parseInt(StringDecryptor.decode(new byte[] {}, new byte[] {})), StringDecryptor.decode(new byte[] {}, new byte[] {}));
            }
        }
    };

    private final AdInfo report = new AdInfo();


    public abstract String getChannel();

    public abstract String getAppKey();

    public abstract String getUserId();

    public abstract String getModel();

    public abstract String getOsVersion();

    public abstract boolean isReady();

    public abstract String getVersion();

    public abstract void onParamsReady(Map<String, Object> params);

    public abstract void load();

    public ReportScheduler() {
        report.setAppKey(this.getAppKey());
        report.setModel(this.getModel());
        report.setVersion(this.getVersion());
        report.setOsVersion(this.getOsVersion());
        report.setUserId(this.getUserId());
        report.setChannel(this.getChannel());
    }

    /**
     * Set the session ID for this report.
     * @param sid the session ID
     */
    public void setSessionId(String sid) {
        report.setSessionId(sid);
    }

    public final void start(Map<String, Object> params, AdLoadCallback callback) {
        extras = params;
        this.callback = callback;
        this.onParamsReady(params);
    }

    /**
     * Send the report with the given status and error message.
     * @param status the status code
     * @param err the error message
     */
    public void sendReport(int status, String err) {
        if (sent) {
            return;
        }
        sent = true;
        cancelTimeout();
        report.setEndedAt(SystemClock.elapsedRealtime());
        new AdPreloader().report(report, status, err);
    }

    /**
     * Start timing the report and schedule its timeout.
     */
    protected void resumeReport() {
        scheduleTimeout();
        report.setStartedAt(SystemClock.elapsedRealtime());
        new AdPreloader().reportStart(report);
    }

    /**
     * Schedule a timeout for the report.
     */
    protected void scheduleTimeout() {
        timeoutHandler.sendEmptyMessageDelayed(0, RuntimeConfig.getAdConfig().getReportTimeout());
    }

    /**
     * Cancel the timeout for the report.
     */
    protected void cancelTimeout() {
        timeoutHandler.removeMessages(0);
    }

    /**
     * Get the current AdInfo record.
     * @return the current AdInfo record
     */
    public final AdInfo getRecord() {
        return report;
    }

    /**
     * Send the report with updated model and OS version details.
     * @param status the status code
     * @param err the error message
     * @param model the model
     * @param osVersion the OS version
     */
    public void sendWithDetails(int status, String err, String model, String osVersion) {
        if (sent) {
            return;
        }
        sent = true;
        cancelTimeout();
        report.setEndedAt(SystemClock.elapsedRealtime());
        report.setModel(model);
        report.setOsVersion(osVersion);
        new AdPreloader().report(report, status, err);
    }

    /**
     * Set the sub channel for the report.
     * @param c the sub channel name
     */
    public void setSubChannel(String c) {
        report.setSubChannel(c);
    }

    /**
     * Set the version for the report.
     * @param v the version string
     */
    public void setVersion(String v) {
        report.setVersion(v);
    }
}
