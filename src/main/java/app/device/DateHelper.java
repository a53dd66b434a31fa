/*
 * Formats times as strings using patterns returned by StringDecryptor.decode, and compares those
 * strings, so a day check only sees the fields that the pattern keeps. isYesterday builds a new
 * formatter on each call, while getTodayString reuses the shared static one.
 */
package app.device;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ads.init.StringDecryptor;

public final class DateHelper {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decode(new byte[]{}, new byte[]{}));

    static {
        new SimpleDateFormat(StringDecryptor.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Formats both the given time and the current time minus one day with the same formatter. The
     * method returns true only when the two formatted strings are equal, using the default time
     * zone.
     */
    public static boolean isYesterday(long timestamp) {
        Date limitDate = new Date(timestamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        String limitDateStr = simpleDateFormat.format(limitDate);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -1);
        String yesterdayStr = simpleDateFormat.format(cal.getTime());
        return limitDateStr.equals(yesterdayStr);
    }

    public static String getTodayString() {
        return dateFormat.format(new Date());
    }

    /** Whether the install referrer is known (the Play client gave one). */
    public static boolean isReferrerValid(String referrer) {
        return referrer != null && !referrer.isEmpty();
    }

}
