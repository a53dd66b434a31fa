/*
 * Holds the current achievement event and a flag, initially false, marking whether one is in
 * flight.
 */
package sdk.commerce.billing.analytics.report;

import sdk.billing.core.ByteArrayHelper;
import sdk.commerce.billing.analytics.event.AchievementEvent;

public final class AchievementState {

    public AchievementEvent achievementEvent;
    public boolean achievementInFlight = false;

    static {
        ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }
}
