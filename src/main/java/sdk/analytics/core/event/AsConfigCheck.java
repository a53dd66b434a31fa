package sdk.analytics.core.event;

import sdk.analytics.core.AnalyticsConfig;

/** The "as" switch of the analytics check config. */
public class AsConfigCheck implements ConfigCheck {
    @Override
    public boolean passes(AnalyticsConfig config) {
        return config.asFlag == 1;
    }
}
