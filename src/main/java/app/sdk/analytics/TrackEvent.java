package app.sdk.analytics;

import sdk.core.internal.common.analytics.AnalyticsEvent;

/** One step of a config request (start, status or action) with its result, for the analytics logger. */
public class TrackEvent extends AnalyticsEvent {
    public enum EventType {
        START(0), STATUS(1), ACTION(2);
        public final int value;

        EventType(int value) {
            this.value = value;
        }
    }

    public enum Status {
        NORMAL(0), FLAGGED(1);
        public final int value;

        Status(int value) {
            this.value = value;
        }
    }

    public void setResultCode(String code) {
        this.errorCode = code;
    }

    public void setResultMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(long timestamp) {
        this.requestTime = timestamp;
    }

    public void setEventType(int type) {
        this.category = String.valueOf(type);
    }

    public void setStatus(int status) {
        this.status = String.valueOf(status);
    }

    public void setSessionId(String sessionId) {
        this.requestId = sessionId;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
