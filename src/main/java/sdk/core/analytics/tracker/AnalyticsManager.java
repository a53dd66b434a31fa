package sdk.core.analytics.tracker;

import tracking.api.client.report.event.sink.EventSink;

/**
 * Holds the sink the UI event helpers send to: the analytics SDK's default module.
 */
public final class AnalyticsManager {

    private static final EventSink eventSink = EventSink.getInstance("");

    public static EventSink getEventSink() {
        return eventSink;
    }
}
