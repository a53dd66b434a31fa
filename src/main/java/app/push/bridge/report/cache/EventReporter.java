package app.push.bridge.report.cache;

import android.os.Bundle;

import analytics.sdk.core.ValueReader;
import app.push.bridge.EventKeys;

/**
 * Hands the app's named events to the analytics SDK under their event ids, with the user id
 * that was set, if any.
 */
public final class EventReporter {
    private static volatile String userId;

    private EventReporter() {
    }

    public static void logEvent(String eventName, long eventId, String paramName, String paramValue, Bundle extra) {
        Bundle payload = extra == null ? new Bundle() : new Bundle(extra);
        if (paramName != null) payload.putString(paramName, paramValue);
        logEventWithBundle(eventName, eventId, payload);
    }

    public static void logEventWithBundle(String eventName, long eventId, Bundle payload) {
        Bundle bundle = payload == null ? new Bundle() : payload;
        bundle.putString(EventKeys.NAME, eventName);
        if (userId != null) bundle.putString("user_id_s", userId);
        ValueReader.sendEvent((int) eventId, bundle);
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
