package sdk.analytics.core.control.frequency;

import sdk.analytics.core.control.frequency.trigger.TriggerRule;
import sdk.core.common.report.cap.trigger.TriggerRegistry;

import android.os.Bundle;

public class TriggerGate {

    /**
     * Maps an event type to its ordered rules. It is filled from the registry once, when the class
     * loads.
     */
    public static final java.util.concurrent.ConcurrentHashMap<Integer, java.util.List<TriggerRule>> policiesByCode
            = new java.util.concurrent.ConcurrentHashMap<>();

    static {
        policiesByCode.clear();
        policiesByCode.putAll(TriggerRegistry.createTriggers());
    }

    // The first matching rule decides; without a match the event is allowed.
    public static boolean isAllowed(int eventType, Bundle extras) {
        // An event type with no entry or with an empty list has no rule, so it is allowed.
        java.util.List<TriggerRule> policies = policiesByCode.get(eventType);
        TriggerRule applied = null;
        if (policies != null && !policies.isEmpty()) {
            // List order sets priority: rules after the first match are never consulted.
            for (TriggerRule candidate : policies) {
                if (candidate.matches(eventType, extras)) {
                    applied = candidate;
                    break;
                }
            }
        }

        return applied == null || applied.isAllowed();
    }
}
