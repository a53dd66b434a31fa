package sdk.core.runtime.base.report;

import java.io.Serializable;

/** One report of the mediation runtime: an SDK start or an ad request, with what came of it. */
public class ReportRecord implements Serializable {

    public enum LoadState {
        SUCCESS(1), FAILURE(2);

        public final int code;

        LoadState(int code) {
            this.code = code;
        }
    }

    public enum Status {
        FLAGGED("flagged");

        public final String code;

        Status(String code) {
            this.code = code;
        }
    }

    public enum Source {
        DEFAULT(0);

        public final int code;

        Source(int code) {
            this.code = code;
        }
    }

    private int loadState;
    private long startTime;
    private long endTime;
    private long eventTime;
    private long showTime;
    private long timestamp;
    private String url;
    private String category;
    private String configValue;
    private String version;
    private String errorMessage;
    private String message;
    private String event;
    private String networkType;
    private String networkSubtype;
    private String country;
    private String ip;
    private String clientIp;
    private String carrier;
    private String status;
    private String itemId;
    private String configId;
    private String configName;
    private String provider;
    private String pageName;
    private String title;
    private int source;
    private int code;

    public int getLoadState() { return loadState; }
    public void setLoadState(int loadState) { this.loadState = loadState; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public void setEventTime(long eventTime) { this.eventTime = eventTime; }
    public long getShowTime() { return showTime; }
    public void setShowTime(long showTime) { this.showTime = showTime; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public void setConfigValue(String configValue) { this.configValue = configValue; }
    public void setVersion(String version) { this.version = version; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getEvent() { return event; }
    public void setEvent(String event) { this.event = event; }
    public void setNetworkType(String networkType) { this.networkType = networkType; }
    public void setNetworkSubtype(String networkSubtype) { this.networkSubtype = networkSubtype; }
    public void setCountry(String country) { this.country = country; }
    public void setIp(String ip) { this.ip = ip; }
    public void setClientIp(String clientIp) { this.clientIp = clientIp; }
    public void setCarrier(String carrier) { this.carrier = carrier; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public void setConfigId(String configId) { this.configId = configId; }
    public void setConfigName(String configName) { this.configName = configName; }
    public void setProvider(String provider) { this.provider = provider; }
    public String getProvider() { return provider; }
    public String getItemId() { return itemId; }
    public String getConfigId() { return configId; }
    public String getSourceName() { return sourceName; }
    public String getPageName() { return pageName; }
    public void setPageName(String pageName) { this.pageName = pageName; }
    public void setTitle(String title) { this.title = title; }
    public String getTitle() { return title; }
    public void setSource(int source) { this.source = source; }
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }

    // A page loader's report: the page's policy and bucket, the source config and the item it tried.
    private String policyId;
    private String bucket;
    private String sourceConfigId;
    private String sourceName;
    private double priority;
    private String unitId;
    private int groupType;
    public void setPolicyId(String policyId) { this.policyId = policyId; }
    public void setBucket(String bucket) { this.bucket = bucket; }
    public void setSourceConfigId(String sourceConfigId) { this.sourceConfigId = sourceConfigId; }
    public void setSource(String sourceName) { this.sourceName = sourceName; }
    public void setPriority(double priority) { this.priority = priority; }
    public double getPriority() { return priority; }
    public String getUnitId() { return unitId; }
    public void setUnitId(String unitId) { this.unitId = unitId; }
    public int getGroupType() { return groupType; }
    public void setGroupType(int groupType) { this.groupType = groupType; }
}
