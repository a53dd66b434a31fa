package app.sdk.core.base.analytics;

/** The outcome of a record report, for the analytics logger. */
public class AnalyticsEvent extends sdk.core.internal.common.analytics.AnalyticsEvent {
    public static final class Category {
        public enum Type {
            REPORT
        }
    }

    public static final class Outcome {
        public enum Kind {
            COMPLETE
        }
    }

    public void setTimestamp(long timestamp) {
        this.requestTime = timestamp;
    }

    public void setType(Category.Type type) {
        this.category = type.name();
    }

    public void setServerUrl(String url) {
        this.target = url;
    }

    public void setRecordId(String id) {
        this.requestId = id;
    }

    public void setSlotId(String id) {
        this.placementId = id;
    }

    public void setName(String name) {
        this.eventName = name;
    }

    public void setCode(String code) {
        this.errorCode = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Outcome.Kind status) {
        this.status = status.name();
    }
}
