package sdk.analytics.core.event;

import sdk.analytics.core.AnalyticsConfig;

/** One switch of the analytics check config; it passes when its switch is on (1). */
public interface ConfigCheck {
    boolean passes(AnalyticsConfig config);
}
