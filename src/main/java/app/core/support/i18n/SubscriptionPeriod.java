/*
 * Parses period text made of years, months, weeks and days into an immutable value, and converts
 * that value to days, to milliseconds or to a single-unit type. parse runs a case-insensitive
 * regex, reads an optional sign from group 1 and the four counts from groups 2 to 5, and passes
 * them through parseOrDefault and create. A non-match, a match with no counts or an unparseable
 * number all yield the shared EMPTY instance.
 */
package app.core.support.i18n;

import sdk.billing.core.ByteArrayHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.syvato.billing.model.PeriodType;

public final class SubscriptionPeriod {
    static {
        ByteArrayHelper.decode(new byte[] {}, new byte[] {});
    }

    public static final SubscriptionPeriod EMPTY = new SubscriptionPeriod(0, 0, 0, 0);
    private static final Pattern PATTERN = Pattern.compile(ByteArrayHelper.decode(
            new byte[] {}, new byte[] {}), Pattern.CASE_INSENSITIVE);

    /**
     * Multiply two ints, throwing if the result overflows an int.
     */
    public static int safeMultiply(int i, int i2) {
        // Widening to long before multiplying keeps the exact product, so truncating back to int
        // and comparing detects overflow: 70000 * 70000 = 4900000000 exceeds Integer.MAX_VALUE, so
        // it throws.
        long multiplicand = ((long) i) * ((long) i2);
        int result = (int) multiplicand;
        if (((long) result) != multiplicand) {
            throw new ArithmeticException(ByteArrayHelper.decode(
                    new byte[] {},
                    new byte[] {}));
        }
        return result;
    }

    private final int days;
    private final int months;
    private final int weeks;
    private final int years;

    private SubscriptionPeriod(int years, int months, int weeks, int days) {
        this.years = years;
        this.months = months;
        this.weeks = weeks;
        this.days = days;
    }

    /**
     * Return the shared empty period when all parts are zero.
     */
    private static SubscriptionPeriod create(int years, int months, int weeks, int days) {
        // The OR of the four ints is zero only when each one is zero, so every all-zero period
        // becomes the shared EMPTY.
        if ((years | months | weeks | days) == 0) {
            return EMPTY;
        }
        return new SubscriptionPeriod(years, months, weeks, days);
    }

    private static int parseOrDefault(String str, int sign) {
        if (str == null) return 0;
        // A count too large for an int throws NumberFormatException here, and parse catches it to
        // return EMPTY; an overflowing sign product becomes 0 instead.
        int value = Integer.parseInt(str);
        try {
            return safeMultiply(value, sign);
        } catch (ArithmeticException ignored) {
            return 0;
        }
    }

    /**
     * Parse text into a period; returns the empty period if it does not match.
     */
    public static SubscriptionPeriod parse(CharSequence text) {
        Matcher m = PATTERN.matcher(text);
        if (m.matches()) {
            // The sign is -1 only when group 1 equals the fixed decoded token; otherwise every
            // count stays positive.
            int sign = ByteArrayHelper.decode(
                    new byte[] {},
                    new byte[] {}).equals(m.group(1)) ? -1 : 1;
            String yearNum = m.group(2);
            String monthNum = m.group(3);
            String weekNum = m.group(4);
            String dayNum = m.group(5);
            // A match in which no count group is present falls through to EMPTY.
            if ((yearNum != null) || (monthNum != null) || (dayNum != null) || (weekNum != null)) {
                try {
                    return create(
                            parseOrDefault(yearNum, sign),
                            parseOrDefault(monthNum, sign),
                            parseOrDefault(weekNum, sign),
                            parseOrDefault(dayNum, sign)
                    );
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return EMPTY;
    }

    public final int countFor(PeriodType dimension) {
        switch (dimension) {
            case DAY: return this.days;
            case WEEK: return this.weeks;
            case MONTH: return this.months;
            case YEAR: return this.years;
            // MIXTURE, or any other type, falls back to the total day count.
            default: return toDays();
        }
    }

    /**
     * Return the time of this period in milliseconds.
     */
    public final long toMillis() {
        // Uses 30-day months and 365-day years in long arithmetic, so one month is 2592000 s, or
        // 2592000000 ms.
        return (((((long) this.days) * 86400) + (((long) this.months) * 2592000) + (((long) this.weeks) * 604800) + (((long) this.years) * 31536000)) * 1000);
    }

    /**
     * Return the total number of days of this period.
     */
    public final int toDays() {
        // Uses the same 30-day month and 365-day year in int arithmetic; one year and two weeks
        // give 365 + 14 = 379.
        return (this.days + (this.weeks * 7)) + (this.months * 30) + (this.years * 365);
    }

    public final PeriodType getType() {
        // A single-unit type needs exactly one positive part; EMPTY, negative parts or combined
        // parts give MIXTURE.
        if ((this.years > 0) && (this.months == 0) && (this.weeks == 0) && (this.days == 0)) { return  PeriodType.YEAR; }
        if ((this.years == 0) && (this.months > 0) && (this.weeks == 0) && (this.days == 0)) { return PeriodType.MONTH; }
        if ((this.years == 0) && (this.months == 0) && (this.weeks > 0) && (this.days == 0)) { return PeriodType.WEEK; }
        if ((this.years == 0) && (this.months == 0) && (this.weeks == 0) && (this.days > 0)) { return  PeriodType.DAY; }
        return PeriodType.MIXTURE;
    }
}
