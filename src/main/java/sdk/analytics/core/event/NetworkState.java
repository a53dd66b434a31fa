package sdk.analytics.core.event;

import java.util.Calendar;

/**
 * The report mode the event filter applies (0 all, 1 the allow-list, 2 none) and the start of
 * the current day.
 */
public class NetworkState {
    public static volatile int reportMode = 0;

    public static int getReportMode() {
        return reportMode;
    }

    public static long getDayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
