package sdk.analytics.core.control.frequency.policy;

/**
 * One boolean per counter kind. FrequencyCapManager swaps the implementation when the mode
 * changes.
 */
public interface FrequencyPolicy {
    boolean isBlocked();
    
    boolean isSessionCapReached();
    boolean isCompletionCapReached();
    boolean isAutoOpenCapReached();

    boolean isMicCapReached();
    boolean isPscCapReached();
    boolean isAccessCapReached();
    boolean isHitCapReached();
}
