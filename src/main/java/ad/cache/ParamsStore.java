package ad.cache;

import android.os.SystemClock;

/** Re-reads the ad cache rules from the remote config when they are older than the refresh interval. */
public final class ParamsStore {
    private static final long REFRESH_INTERVAL_MS = 10 * 60 * 1000L;
    private static volatile long lastRefresh = SystemClock.elapsedRealtime();

    private ParamsStore() {
    }

    public static void refreshIfDue() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastRefresh > REFRESH_INTERVAL_MS) {
            lastRefresh = now;
            AdCache.getInstance().loadConfig();
        }
    }
}
