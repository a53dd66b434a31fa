/*
 * Analytics event holding a response code and joined product ids, timed from construction.
 */
package sdk.commerce.billing.analytics.event;

import sdk.commerce.billing.analytics.base.ElapsedTimer;

public final class AchievementEvent extends ElapsedTimer {
    public String responseCode;
    public String productIds;
}
