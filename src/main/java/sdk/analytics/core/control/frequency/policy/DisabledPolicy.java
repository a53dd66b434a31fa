package sdk.analytics.core.control.frequency.policy;

import sdk.analytics.core.control.frequency.FrequencyCapManager;

/**
 * Mode 2: every check is false except the access check, which stays true only until the first
 * access is counted.
 */
public class DisabledPolicy implements FrequencyPolicy {

    @Override
    public boolean isBlocked() {
        return false;
    }

    @Override
    public boolean isSessionCapReached() {
        return false;
    }

    @Override
    public boolean isCompletionCapReached() {
        return false;
    }

    @Override
    public boolean isAutoOpenCapReached() {
        return false;
    }

    @Override
    public boolean isMicCapReached() {
        return false;
    }

    @Override
    public boolean isPscCapReached() {
        return false;
    }

    @Override
    public boolean isAccessCapReached() {
        // A count of 0 gives true; 1 or more gives false.
        int current = FrequencyCapManager.getInstance().getAccCount();
        return current < 1;
    }

    @Override
    public boolean isHitCapReached() {
        return false;
    }
}
