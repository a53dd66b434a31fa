package sdk.analytics.core.control.throttle;

import sdk.analytics.core.event.ValueStore;
import app.referrer.AppContextHolder;
import app.common.base.util.RolloutChecker;

public class ThrottleGate {

    public static int getMaxPerDay() {
        return ValueStore.getInt("Aa8WPi5", 100);
    }

    /**
     * Passes the configured daily maximum (default 100) straight to the rollout check as its
     * value; no count is read here.
     */
    public static boolean isDailyAllowed() {
        int max = getMaxPerDay();
        return RolloutChecker.isInRollout(AppContextHolder.getContext(), max);
    }

    public static int getMaxPerSession() {
        return ValueStore.getInt("khpwk8", 100);
    }

    public static int getMinSessions() {
        return ValueStore.getInt("Bah8wuG", 1);
    }

    /**
     * The same pattern applies: the minimum sessions setting (default 1) goes to the rollout check
     * as is.
     */
    public static boolean isWarmupDone() {
        int min = getMinSessions();
        return RolloutChecker.isInRollout(AppContextHolder.getContext(), min);
    }

    public static boolean isSessionCapAllowed() {
        int limit = getMaxPerSession();
        return RolloutChecker.isInRollout(AppContextHolder.getContext(), limit);
    }
}
