package sdk.core.common.report.cap.trigger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.analytics.core.control.frequency.trigger.TriggerRule;

/**
 * The trigger rules by event code. The tree names no rule, so none is registered and
 * TriggerGate lets every code through.
 */
public final class TriggerRegistry {

    public static Map<Integer, List<TriggerRule>> createTriggers() {
        return new HashMap<>();
    }
}
