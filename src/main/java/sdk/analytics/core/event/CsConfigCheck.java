package sdk.analytics.core.event;

import sdk.analytics.core.AnalyticsConfig;

/** The "cs" switch of the analytics check config. */
public class CsConfigCheck implements ConfigCheck {
    @Override
    public boolean passes(AnalyticsConfig config) {
        return config.csFlag == 1;
    }
}
