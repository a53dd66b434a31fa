package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether a day has passed since the last check; a due check is stamped as done now. */
public final class CheckSchedule {
    public static final CheckSchedule INSTANCE = new CheckSchedule();
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private CheckSchedule() {
    }

    public boolean isCheckDue(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("check_schedule", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        if (now - prefs.getLong("last_check", 0L) < DAY_MS) {
            return false;
        }
        prefs.edit().putLong("last_check", now).apply();
        return true;
    }
}
