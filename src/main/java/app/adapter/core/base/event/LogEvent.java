package app.adapter.core.base.event;

import sdk.core.internal.common.analytics.AnalyticsEvent;

/**
 * One step of the mediation start, handed to the analytics logger.
 */
public class LogEvent extends AnalyticsEvent {
    private String description;
    private int phase;
    private long timestamp;

    public enum Phase {
        Start(0), Success(1), Failure(2);

        public final int value;

        Phase(int value) {
            this.value = value;
        }
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setDescription(String description) {
        this.description = description;
        this.detail = description;
    }

    public void setPhase(int phase) {
        this.phase = phase;
        this.status = String.valueOf(phase);
    }

    public int getPhase() {
        return phase;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        this.requestTime = timestamp;
    }
}
