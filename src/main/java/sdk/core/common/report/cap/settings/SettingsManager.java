package sdk.core.common.report.cap.settings;

import sdk.analytics.core.event.NetworkState;
import sdk.analytics.core.event.ValueStore;

/**
 * The report-cap settings: the cap thresholds taken from the config values on each refresh (keyed
 * by the counter they cap; -1, no cap, when absent) and the report mode of the event filter.
 */
public final class SettingsManager {
    private static final SettingsManager instance = new SettingsManager();

    public volatile int startup = -1;
    public volatile int crash = -1;
    public volatile int autoOpen = -1;
    public volatile int main = -1;
    public volatile int process = -1;
    public volatile int attr = -1;
    public volatile int hit = -1;

    public static SettingsManager getInstance() {
        return instance;
    }

    public void refresh() {
        startup = ValueStore.getInt("lm_sc", -1);
        crash = ValueStore.getInt("lm_ccec", -1);
        autoOpen = ValueStore.getInt("lm_aoc", -1);
        main = ValueStore.getInt("lm_mic", -1);
        process = ValueStore.getInt("lm_psc", -1);
        attr = ValueStore.getInt("rm_acc", -1);
        hit = ValueStore.getInt("lm_hc", -1);
    }

    public void setMode(int mode) {
        NetworkState.reportMode = mode;
    }
}
