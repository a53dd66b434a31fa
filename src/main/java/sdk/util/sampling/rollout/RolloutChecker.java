package sdk.util.sampling.rollout;

import android.content.Context;

import app.referrer.ReferrerStore;

/**
 * Percent rollout: a device is in when its stable bucket (0..99, from the install id) is below
 * the percentage.
 */
public final class RolloutChecker {

    public static boolean isSampled(Context context, int percent) {
        if (percent <= 0) {
            return false;
        }
        if (percent >= 100) {
            return true;
        }
        return bucket() < percent;
    }

    public static boolean isInRollout(Context context, int percent) {
        return isSampled(context, percent);
    }

    static int bucket() {
        String id = ReferrerStore.getOrCreateDefaultId();
        return Math.abs((id == null ? "" : id).hashCode() % 100);
    }
}
