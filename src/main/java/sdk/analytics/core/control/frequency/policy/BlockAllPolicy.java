package sdk.analytics.core.control.frequency.policy;

/**
 * Used for mode 0 and as the manager's starting policy. Every check returns true, whatever the
 * counters hold.
 */
public class BlockAllPolicy implements FrequencyPolicy {

    @Override
    public boolean isBlocked() {
        return true;
    }

    @Override
    public boolean isSessionWithinCap() {
        return true;
    }

    @Override
    public boolean isCompletionWithinCap() {
        return true;
    }

    @Override
    public boolean isAutoOpenWithinCap() {
        return true;
    }

    @Override
    public boolean isMicWithinCap() {
        return true;
    }

    @Override
    public boolean isPscWithinCap() {
        return true;
    }

    @Override
    public boolean isAccessWithinCap() {
        return true;
    }

    @Override
    public boolean isHitWithinCap() {
        return true;
    }
}
