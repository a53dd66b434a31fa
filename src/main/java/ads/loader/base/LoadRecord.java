package ads.loader.base;

import android.os.SystemClock;

import app.ads.revenue.AdInfo;

/** Writes a network adapter's load into its report record: the unit, then status and load time. */
public final class LoadRecord {
    private LoadRecord() {
    }

    public static void start(AdInfo info, String unitId) {
        info.setAdUnitId(unitId);
        info.setStartedAt(SystemClock.elapsedRealtime());
    }

    public static void end(AdInfo info, int code) {
        info.setStatusCode(code);
        info.setLoadTime(SystemClock.elapsedRealtime() - info.getStartedAt());
    }
}
