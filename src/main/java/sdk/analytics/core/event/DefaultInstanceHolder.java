package sdk.analytics.core.event;

import sdk.analytics.core.report.client.api.EventReporter;

public class DefaultInstanceHolder {
    public static EventReporter instance;

    /**
     * Without volatile this double check can expose a partly built instance to another thread.
     */
    public static EventReporter getInstance() {
        // Double-checked locking.
        if (instance == null) {
            synchronized (DefaultInstanceHolder.class) {
                if (instance == null) {
                    instance = EventReporter.getInstance("DEFAULT");
                }
            }
        }
        return instance;
    }
}
