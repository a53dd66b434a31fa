package sdk.analytics.core.control.frequency.trigger;

import android.os.Bundle;

/** A rule that may hold back events of one code. */
public interface TriggerRule {
    boolean matches(int eventType, Bundle extras);

    boolean isAllowed();
}
