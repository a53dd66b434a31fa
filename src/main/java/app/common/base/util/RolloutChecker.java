package app.common.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

/**
 * Percentage rollouts: each install draws one bucket from 0 to 99 once and keeps it, and is in a
 * rollout of p percent when its bucket is below p.
 */
public final class RolloutChecker {
    private static final String PREFS = "rollout_checker";
    private static final String KEY_BUCKET = "bucket";

    private RolloutChecker() {
    }

    public static boolean isInRollout(Context context, int percent) {
        return bucket(context) < percent;
    }

    private static synchronized int bucket(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int bucket = prefs.getInt(KEY_BUCKET, -1);
        if (bucket < 0) {
            bucket = new Random().nextInt(100);
            prefs.edit().putInt(KEY_BUCKET, bucket).apply();
        }
        return bucket;
    }
}
