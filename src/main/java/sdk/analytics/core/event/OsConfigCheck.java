package sdk.analytics.core.event;

import sdk.analytics.core.AnalyticsConfig;

/** The "os" switch of the analytics check config. */
public class OsConfigCheck implements ConfigCheck {
    @Override
    public boolean passes(AnalyticsConfig config) {
        return config.osFlag == 1;
    }
}
