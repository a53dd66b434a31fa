/*
 * Date helpers that work in the default time zone: isSameDay compares two instants field by field,
 * and getTodayStartMillis returns local midnight.
 */
package app.base.util.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarUtils {
    public static final CalendarUtils INSTANCE = new CalendarUtils();
    /**
     * Every isSameFields call shares these two calendars and overwrites their times.
     */
    private static final Calendar calendarFirst;
    private static final Calendar calendarSecond;
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

    private CalendarUtils() {
    }

    static {
        Calendar first = new GregorianCalendar();
        Calendar second = new GregorianCalendar();
        calendarFirst = first;
        calendarSecond = second;
    }

    private final boolean isSameFields(long firstTimeMillis, long secondTimeMillis, int... fieldsToCheck) {
        calendarFirst.setTimeInMillis(firstTimeMillis);
        calendarSecond.setTimeInMillis(secondTimeMillis);
        for (int field : fieldsToCheck) {
            if (calendarFirst.get(field) != calendarSecond.get(field)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isSameDay(long firstTimeMillis, long secondTimeMillis) {
        // Fields 1, 2 and 6 are Calendar.YEAR, MONTH and DAY_OF_YEAR, and all three must match.
        return isSameFields(firstTimeMillis, secondTimeMillis, 1, 2, 6);
    }

    public final long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; zeroing them keeps
        // today's date at 00:00:00.000.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }
}
