package org.syvato.billing.enmus;

/** The length class of a subscription, from its duration in milliseconds: the shortest class that holds it. */
public enum SubsPeriod {
    WEEK(7), MONTH(31), QUARTER(92), HALF_YEAR(184), YEAR(366), LONGER(Integer.MAX_VALUE);

    private final long days;

    SubsPeriod(long days) {
        this.days = days;
    }

    public static SubsPeriod fromDuration(long millis) {
        for (SubsPeriod period : values()) {
            if (millis <= period.days * 86_400_000L) return period;
        }
        return LONGER;
    }

    public String getType() {
        return name();
    }
}
