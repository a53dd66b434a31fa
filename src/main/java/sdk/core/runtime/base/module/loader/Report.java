/*
 * Accumulates the fields of one request's report into a ReportRecord owned by this object, for
 * subclasses to complete. The constructor seeds version and category from the abstract
 * getAppVersion and getCategory; Java runs these before subclass field initializers, so overrides
 * should not depend on subclass fields. Callers then apply network info, item or request config,
 * events and errors. reportResult stamps the status and end time, keeps the callback and hands the
 * raw result to fill.
 */
package sdk.core.runtime.base.module.loader;

import ads.init.StringDecryptor;
import misadex.common.base.ads.preload.RequestCallback;
import sdk.core.runtime.base.config.ItemConfig;
import sdk.core.runtime.base.config.RequestConfig;
import sdk.core.runtime.base.model.NetworkInfo;
import sdk.core.runtime.base.report.ReportRecord;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

public abstract class Report implements Serializable {

    public RequestCallback info;
    public RequestConfig config;
    /**
     * Volatile, so a page name set on one thread is visible to the thread that applies a config.
     */
    public volatile String pageName;
    private final ReportRecord reporter = new ReportRecord();

    public Report() {
        reporter.setVersion(getAppVersion());
        reporter.setCategory(getCategory());
    }

    public void setErrorMessage(String errorMessage) {
        reporter.setErrorMessage(errorMessage);
    }

    /**
     * Each call overwrites the previous event and its timestamp, so only the latest is kept.
     */
    public void recordEvent(String event) {
        reporter.setEventTime(System.currentTimeMillis());
        reporter.setEvent(event);
    }

    /**
     * Null network info is ignored, and the same IP is written to both ip and clientIp.
     */
    public void applyNetworkInfo(NetworkInfo networkInfo) {
        if (networkInfo == null) {
            return;
        }
        reporter.setNetworkType(networkInfo.getNetworkType());
        reporter.setNetworkSubtype(networkInfo.getNetworkSubtype());
        reporter.setCountry(networkInfo.getCountry());
        reporter.setIp(networkInfo.getIp());
        reporter.setClientIp(networkInfo.getIp());
        reporter.setCarrier(networkInfo.getCarrier());
    }

    public void setDuration(long duration) {
        reporter.setStartTime(duration);
    }

    public ReportRecord getReporter() {
        return reporter;
    }

    public void reportResult(Map<String, Object> result, RequestCallback callback) {
        // A result flagged by the given key and value gets a fixed status instead of getStatus()
        if (result != null && result.containsKey(StringDecryptor.decode(new byte[]{}, new byte[]{})) && StringDecryptor.decode(new byte[]{}, new byte[]{}).equals(result.get(StringDecryptor.decode(new byte[]{}, new byte[]{})))) {
            reporter.setStatus(ReportRecord.Status.FLAGGED.code);
        } else {
            reporter.setStatus(getStatus());
        }
        this.info = callback;
        // The end time is stamped before fill runs, so fill's own work is not counted, and fill
        // can still change the status set above.
        reporter.setEndTime(System.currentTimeMillis());
        fill(result);
    }

    public abstract String getStatus();

    /**
     * A null item config is ignored. An empty config URL falls back to the subclass getUrl(), and
     * the page name is read from getPageName(), so setPageName should be called first.
     */
    public void applyItemConfig(ItemConfig config) {
        if (config == null) {
            return;
        }
        reporter.setItemId(config.getItemId());
        reporter.setConfigId(config.getConfigId());
        reporter.setConfigName(config.getConfigName());
        reporter.setUrl(TextUtils.isEmpty(config.getUrl()) ? getUrl() : config.getUrl());
        reporter.setProvider(config.getProvider());
        reporter.setPageName(getPageName());
        reporter.setSource(config.getSource());
    }

    public abstract void fill(Map<String, Object> result);

    public void setCode(int code) {
        reporter.setCode(code);
    }

    public void setTitle(String title) {
        reporter.setTitle(title);
    }

    /**
     * Requires a non-null config. Unlike applyItemConfig, it leaves the item id alone and always
     * sets the default source.
     */
    public void applyConfig(RequestConfig config) {
        reporter.setConfigId(config.getConfigId());
        reporter.setConfigName(config.getConfigName());
        reporter.setProvider(config.getProvider());
        reporter.setPageName(getPageName());
        reporter.setUrl(TextUtils.isEmpty(config.getUrl()) ? getUrl() : config.getUrl());
        reporter.setSource(ReportRecord.Source.DEFAULT.code);
    }

    public abstract String getAppVersion();

    public abstract String getCategory();

    public abstract String getUrl();

    public abstract void finish();

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public abstract boolean isEnabled();
}
