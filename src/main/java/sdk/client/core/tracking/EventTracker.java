package sdk.client.core.tracking;

import android.os.Bundle;

import analytics.client.api.Analytics;

/** Logs a request's outcome (its code and message) under the event name. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void logEvent(String event, String code, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("message", message);
        Analytics.INSTANCE.logEventWithBundle(event, 0, bundle);
    }

    public static void trackNamedEvent(String event, String code, String message) {
        logEvent(event, code, message);
    }
}
