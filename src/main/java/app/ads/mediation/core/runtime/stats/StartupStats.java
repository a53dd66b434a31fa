package app.ads.mediation.core.runtime.stats;

import android.util.Log;

/** The ad start's timing: logs when the start began (elapsed real time). */
public final class StartupStats {
    private static final StartupStats INSTANCE = new StartupStats();

    private StartupStats() {
    }

    public static StartupStats getInstance() {
        return INSTANCE;
    }

    public void logStart(long startTime) {
        Log.i("StartupStats", "ad start at " + startTime);
    }
}
