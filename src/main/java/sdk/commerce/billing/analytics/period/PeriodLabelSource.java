package sdk.commerce.billing.analytics.period;

/**
 * Supplies the labels used to describe subscription periods.
 */
public interface PeriodLabelSource {

    String commonLabel();

    String weekFullLabel();

    String weekLabel();

    String monthFullLabel();

    String monthLabel();

    String yearFullLabel();

    String yearLabel();
}
