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
    public boolean isSessionWithinCap() {
        return false;
    }

    @Override
    public boolean isCompletionWithinCap() {
        return false;
    }

    @Override
    public boolean isAutoOpenWithinCap() {
        return false;
    }

    @Override
    public boolean isMicWithinCap() {
        return false;
    }

    @Override
    public boolean isPscWithinCap() {
        return false;
    }

    @Override
    public boolean isAccessWithinCap() {
        // A count of 0 gives true; 1 or more gives false.
        int current = FrequencyCapManager.getInstance().getAccCount();
        return current < 1;
    }

    @Override
    public boolean isHitWithinCap() {
        return false;
    }
}
