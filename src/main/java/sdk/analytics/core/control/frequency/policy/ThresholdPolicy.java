package sdk.analytics.core.control.frequency.policy;

import sdk.analytics.core.control.frequency.FrequencyCapManager;
import sdk.analytics.core.control.frequency.settings.CapThresholds;

/**
 * Mode 1 compares each stored counter with its configured threshold. Every check is true while the
 * count is below the threshold, and always true for a negative threshold.
 */
public class ThresholdPolicy implements FrequencyPolicy {

    @Override
    public boolean isBlocked() {
        return false;
    }

    @Override
    public boolean isSessionWithinCap() {
        // For example, threshold 3 gives true for counts 0 to 2 and false from 3 on.
        int current = FrequencyCapManager.getInstance().getScCount();
        int threshold = CapThresholds.getStartup();
        return threshold < 0 || current < threshold;
    }

    @Override
    public boolean isCompletionWithinCap() {
        int current = FrequencyCapManager.getInstance().getCcecCount();
        int threshold = CapThresholds.getCrash();
        return threshold < 0 || current < threshold;
    }

    @Override
    public boolean isAutoOpenWithinCap() {
        int current = FrequencyCapManager.getInstance().getAocCount();
        int threshold = CapThresholds.getAutoOpen();
        return threshold < 0 || current < threshold;
    }

    @Override
    public boolean isMicWithinCap() {
        int current = FrequencyCapManager.getInstance().getMicCount();
        int threshold = CapThresholds.getMain();
        return threshold < 0 || current < threshold;
    }

    @Override
    public boolean isPscWithinCap() {
        int current = FrequencyCapManager.getInstance().getPscCount();
        int threshold = CapThresholds.getProcess();
        return threshold < 0 || current < threshold;
    }

    @Override
    public boolean isAccessWithinCap() {
        int current = FrequencyCapManager.getInstance().getAccCount();
        int threshold = CapThresholds.getAttr();
        // A zero threshold still allows one access
        if (threshold == 0) {
            threshold = 1;
        }
        // With a threshold of 0, the result is therefore true only while the access count is 0.
        return threshold < 0 || current < threshold;
    }

    @Override
    public boolean isHitWithinCap() {
        int current = FrequencyCapManager.getInstance().getHcCount();
        int threshold = CapThresholds.getHit();
        return threshold < 0 || current < threshold;
    }
}
