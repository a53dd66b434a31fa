package sdk.analytics.core.event;

import android.os.Bundle;

import sdk.analytics.core.api.log.impl.EventLogger;

/** Logs a named result event (name/result/type) through the default module logger. */
public class ResultLogger {
    /** The result event's id (the same the init reasons use). */
    static final int EVENT_ID = 84071797;

    public static void log(Bundle args) {
        EventLogger.getDefault().log(EVENT_ID, args);
    }
}
