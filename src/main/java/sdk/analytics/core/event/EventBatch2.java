/*
 * Binds an EventLogger to a raw list of events as an EventLogger.Listener. Both are fixed at
 * construction.
 */
package sdk.analytics.core.event;

import java.util.List;

public class EventBatch2 implements EventLogger.Listener {
    public final EventLogger logger;
    public final List events;

    public EventBatch2(EventLogger eventHandler, List events) {
        logger = eventHandler;
        this.events = events;
    }
}
