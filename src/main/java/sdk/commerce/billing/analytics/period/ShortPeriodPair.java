package sdk.commerce.billing.analytics.period;

/**
 * {@link PeriodLabels} built from the common label and the period label.
 */
final class ShortPeriodPair implements PeriodLabels {

    final String firstValue;

    final String secondValue;

    ShortPeriodPair(String firstValue, String secondValue) {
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
