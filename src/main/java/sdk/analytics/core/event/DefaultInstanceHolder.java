/*
 * Lazily creates one shared EventLogger for the "DEFAULT" module on first request and returns that
 * same instance on later calls.
 */
package sdk.analytics.core.event;

import sdk.analytics.core.api.log.impl.EventLogger;

public class DefaultInstanceHolder {
    public static EventLogger instance;

    public static EventLogger getInstance() {
        // Double-checked locking.
        if (instance == null) {
            synchronized (DefaultInstanceHolder.class) {
                if (instance == null) {
                    instance = EventLogger.forModule("DEFAULT");
                }
            }
        }
        return instance;
    }
}
