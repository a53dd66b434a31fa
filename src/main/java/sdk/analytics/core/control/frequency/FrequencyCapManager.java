package sdk.analytics.core.control.frequency;

import sdk.analytics.core.event.ValueStore;
import sdk.analytics.core.control.frequency.policy.BlockAllPolicy;
import sdk.analytics.core.control.frequency.policy.DisabledPolicy;
import sdk.analytics.core.control.frequency.policy.FrequencyPolicy;
import sdk.analytics.core.control.frequency.policy.ThresholdPolicy;
import sdk.core.common.report.cap.settings.SettingsManager;
import sdk.analytics.core.event.NetworkState;
import sdk.analytics.core.event.PrefsStore;

/**
 * Singleton that keeps event counters in preferences and hands every cap check to the policy
 * picked by the current mode.
 */
public class FrequencyCapManager {

    /**
     * Holder idiom: the instance is built on the first getInstance() call, and JVM class
     * initialization makes that thread-safe.
     */
    public static class InstanceHolder {
        public static final FrequencyCapManager instance = new FrequencyCapManager();
    }

    public static FrequencyCapManager getInstance() {
        return InstanceHolder.instance;
    }


    public final Object statsLock = new Object();
    public final Object modeLock = new Object();
    public volatile FrequencyPolicy policy = new BlockAllPolicy();
    public volatile long lastResetStamp = 0;
    /**
     * Starts at 0 to match the initial BlockAllPolicy, so applying mode 0 at startup is a no-op.
     */
    public int currentMode = 0;


    /**
     * Settings are refreshed first. Then the configured default mode (default 0) is applied.
     */
    public FrequencyCapManager() {
        SettingsManager.getInstance().refresh();
        applyDefaultMode();
    }

    // Forces creation of the singleton.
    public static void warmUp() {
        getInstance();
    }


    public void applyDefaultMode() {
        setMode(getDefaultMode());
    }


    /**
     * Each counter reads as 0 when its key is absent.
     */
    public int getHcCount() {
        return PrefsStore.getFlagPrefs().getInt("lm_hc", 0);
    }
    public int getPscCount() {
        return PrefsStore.getFlagPrefs().getInt("lm_psc", 0);
    }
    public int getScCount() {
        return PrefsStore.getFlagPrefs().getInt("lm_sc", 0);
    }
    public int getAccCount() {
        return PrefsStore.getFlagPrefs().getInt("rm_acc", 0);
    }
    public int getMicCount() {
        return PrefsStore.getFlagPrefs().getInt("lm_mic", 0);
    }
    public int getAocCount() {
        return PrefsStore.getFlagPrefs().getInt("lm_aoc", 0);
    }
    public int getCcecCount() {
        return PrefsStore.getFlagPrefs().getInt("lm_ccec", 0);
    }

    /**
     * Only the clear is done under statsLock. The stamp check runs before the lock.
     */
    public final void resetIfStampChanged() {
        if (!hasStampChanged()) return;
        synchronized (statsLock) {
            PrefsStore.getSecondaryFlagEditor().clear().apply();
        }
    }

    // Compares the current day-start stamp with the stored one and stores it when it changed.
    public final boolean hasStampChanged() {
        final long ts;
        try {
            ts = NetworkState.getDayStartMillis();
        } catch (Exception e) {
            return false;
        }


        // Double-checked load of the stored stamp, relying on the volatile field. While the stored
        // value is 0, the load is retried on each call.
        if (lastResetStamp == 0) {
            synchronized (statsLock) {
                if (lastResetStamp == 0) {
                    lastResetStamp = PrefsStore.getSecondaryFlagPrefs().getLong("fm_rste", 0);
                }
            }
        }

        // With no stamp stored yet (0), any real stamp counts as a change and causes a reset.
        boolean changed = (ts != lastResetStamp);
        if (changed) {
            // 持久化新 stamp
            PrefsStore.statLocalPrefs().putLong("fm_rste", ts).apply();
            lastResetStamp = ts;
        }
        return changed;
    }


    /**
     * Adds one to the stored count. apply() writes to disk in the background.
     */
    public void incrementHcCount() {

        PrefsStore.getSecondaryFlagEditor()
                .putInt("lm_hc", getHcCount() + 1)
                .apply();
    }
    public void incrementPscCount() {
        PrefsStore.getSecondaryFlagEditor()
                .putInt("lm_psc", getPscCount() + 1)
                .apply();
    }
    public void incrementScCount() {
        PrefsStore.getSecondaryFlagEditor()
                .putInt("lm_sc", getScCount() + 1)
                .apply();
    }

    public void incrementAccCount() {
        PrefsStore.getSecondaryFlagEditor()
                .putInt("rm_acc", getAccCount() + 1)
                .apply();
    }

    public void incrementMicCount() {
        PrefsStore.getSecondaryFlagEditor()
                .putInt("lm_mic", getMicCount() + 1)
                .apply();
    }

    public void incrementAocCount() {
        PrefsStore.getSecondaryFlagEditor()
                .putInt("lm_aoc", getAocCount() + 1)
                .apply();
    }

    public void incrementCcecCount() {
        PrefsStore.getSecondaryFlagEditor()
                .putInt("lm_ccec", getCcecCount() + 1)
                .apply();
    }


    /**
     * Every check first resets the counters if the day stamp changed, then asks the current
     * policy.
     */
    public boolean isBlocked() {
        resetIfStampChanged();
        return policy.isBlocked();
    }

    public boolean isSessionWithinCap() {
        resetIfStampChanged();
        return policy.isSessionWithinCap();
    }

    public boolean isCompletionWithinCap() {
        resetIfStampChanged();
        return policy.isCompletionWithinCap();
    }

    public boolean isAutoOpenWithinCap() {
        resetIfStampChanged();
        return policy.isAutoOpenWithinCap();
    }

    public boolean isMicWithinCap() {
        resetIfStampChanged();
        return policy.isMicWithinCap();
    }

    public boolean isPscWithinCap() {
        resetIfStampChanged();
        return policy.isPscWithinCap();
    }

    public boolean isAccessWithinCap() {
        resetIfStampChanged();
        return policy.isAccessWithinCap();
    }

    public boolean isHitWithinCap() {
        resetIfStampChanged();
        return policy.isHitWithinCap();
    }

    public int getDefaultMode() {
        return ValueStore.getInt("8YPxif", 0);
    }

    /**
     * Double-checked under modeLock. A mode other than 0, 1 or 2 still updates currentMode but
     * keeps the previous policy.
     */
    public void setMode(int mode) {

        if (currentMode == mode) return;
        synchronized (modeLock) {
            if (currentMode == mode) return;
            currentMode = mode;
            switch (currentMode) {
                case 0:
                    policy = new BlockAllPolicy();
                    break;
                case 1:
                    policy = new ThresholdPolicy();
                    break;
                case 2:
                    policy = new DisabledPolicy();
                    break;
            }
        }
    }
}
