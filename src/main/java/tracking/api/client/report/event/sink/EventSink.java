package tracking.api.client.report.event.sink;

import android.os.Bundle;
import android.text.TextUtils;

import sdk.analytics.core.api.log.impl.EventLogger;

/**
 * A module's event sink: hands each event to the analytics module logger. Event ids given as text
 * are parsed; one that is not a number becomes 0, which the event filter drops.
 */
public final class EventSink {
    public final String module;

    public EventSink(String module) {
        this.module = module;
    }

    public static EventSink getInstance(String module) {
        return new EventSink(module);
    }

    public static EventSink create(String module) {
        return new EventSink(module);
    }

    public void logEvent(String eventId, Bundle params) {
        send(parseId(eventId), params);
    }

    public void onEvent(String eventId, Bundle params) {
        logEvent(eventId, params);
    }

    public void reportWithIdString(String eventId, Bundle params) {
        logEvent(eventId, params);
    }

    public void send(int eventId, Bundle params) {
        EventLogger logger = TextUtils.isEmpty(module) ? EventLogger.getDefault() : EventLogger.forModule(module);
        logger.log(eventId, params);
    }

    static int parseId(String eventId) {
        try {
            return Integer.parseInt(eventId.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
