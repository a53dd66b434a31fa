package app.ads.mediation.sdk.core.revenue;

import android.os.Bundle;

import tracking.api.client.report.event.sink.EventSink;

/**
 * Logs a paid event's revenue bundle to the app's analytics under the event the remote config
 * names. Same role as app.sdk.core.ads.loader.revenue.RevenueAccumulator (not in the build yet).
 */
public final class RevenueThresholds {
    private static final RevenueThresholds instance = new RevenueThresholds();
    public volatile String eventName = "";

    public static RevenueThresholds getInstance() {
        return instance;
    }

    public void logRevenueBundle(Bundle bundle) {
        EventSink.getInstance("").logEvent(eventName, bundle);
    }
}
