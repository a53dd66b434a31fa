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
    public boolean isSessionCapReached() {
        return true;
    }

    @Override
    public boolean isCompletionCapReached() {
        return true;
    }

    @Override
    public boolean isAutoOpenCapReached() {
        return true;
    }

    @Override
    public boolean isMicCapReached() {
        return true;
    }

    @Override
    public boolean isPscCapReached() {
        return true;
    }

    @Override
    public boolean isAccessCapReached() {
        return true;
    }

    @Override
    public boolean isHitCapReached() {
        return true;
    }
}
