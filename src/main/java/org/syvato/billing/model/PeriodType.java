package org.syvato.billing.model;

/** The unit of a subscription period; MIXTURE when a period mixes units. */
public enum PeriodType {
    YEAR, MONTH, WEEK, DAY, MIXTURE
}
