package sdk.commerce.billing.analytics.period;

/**
 * {@link PeriodLabels} built from the full-form period label and the period label.
 */
final class PeriodPair implements PeriodLabels {

    final String firstValue;

    final String secondValue;

    PeriodPair(String firstValue, String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final String first() {
        return firstValue;
    }

    @Override
    public final String second() {
        return secondValue;
    }
}
