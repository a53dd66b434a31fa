package sdk.analytics.core.event;

import sdk.analytics.core.AnalyticsConfig;

/** The "ls" switch of the analytics check config. */
public class LsConfigCheck implements ConfigCheck {
    @Override
    public boolean passes(AnalyticsConfig config) {
        return config.lsFlag == 1;
    }
}
