package sdk.core.internal.common.analytics;

/**
 * One ad event as the ad code reports it to {@link AnalyticsLogger}.
 */
public class AnalyticsEvent {

    public static final class Constants {
        public static final class Defaults {
            public static final String VALUE = "";
        }
    }

    public String requestId;
    public String placementId;
    public String format;
    public String sdkVersion;
    public String appVersion;
    public String networkType;
    public String deviceModel;
    public String osVersion;
    public String sourceName;
    public String country;
    public String currency;
    public String unitId;
    public String groupId;
    public String channel;
    public String extra;
    public String result;
    public String detail;
    public String action;
    public String target;
    public String status;
    public String errorCode;
    public String eventName;
    public String label;
    public String category;
    public String message;
    public long requestTime;
    public long loadTime;
    public long showTime;
    public long startTime;
    public long duration;
    public long retryCount;
    public double value;

    public String getRequestId() {
        return requestId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getFormat() {
        return format;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getChannel() {
        return channel;
    }

    public String getExtra() {
        return extra;
    }

    public String getResult() {
        return result;
    }

    public String getDetail() {
        return detail;
    }

    public String getAction() {
        return action;
    }

    public String getTarget() {
        return target;
    }

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getEventName() {
        return eventName;
    }

    public String getLabel() {
        return label;
    }

    public String getCategory() {
        return category;
    }

    public String getMessage() {
        return message;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public long getShowTime() {
        return showTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getRetryCount() {
        return retryCount;
    }

    public double getValue() {
        return value;
    }
}
