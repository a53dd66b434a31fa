/*
 * Pair of label strings that PeriodPairFactory returns for a subscription period.
 */
package sdk.commerce.billing.analytics.period;

public interface PeriodLabels {
    String first();

    String second();
}
