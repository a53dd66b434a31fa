/*
 * Logs an event with an elapsed time added to its extras bundle, but only once duration has been
 * given a non-negative value.
 */
package sdk.analytics.core.event;

import android.os.Bundle;

import sdk.analytics.core.api.log.impl.EventLogger;

public final class DurationEvent extends EventLogger {
    /**
     * Stays -1 until a caller sets it, and -1 leaves the bundle without a duration.
     */
    public long duration = -1;

    public DurationEvent(String eventName) {
        super(eventName);
    }

    @Override
    public void logWithDuration(int type, Bundle extra) {
        if (extra == null) {
            extra = new Bundle();
        }
        if (duration >= 0) {
            extra.putLong("duration_l", duration);
        }
        sendEvent(type, extra);
    }
}
