package sdk.analytics.core.control.frequency.policy;

/**
 * One boolean per counter kind. FrequencyCapManager swaps the implementation when the mode
 * changes.
 */
public interface FrequencyPolicy {
    boolean isBlocked();
    
    boolean isSessionWithinCap();
    boolean isCompletionWithinCap();
    boolean isAutoOpenWithinCap();

    boolean isMicWithinCap();
    boolean isPscWithinCap();
    boolean isAccessWithinCap();
    boolean isHitWithinCap();
}
