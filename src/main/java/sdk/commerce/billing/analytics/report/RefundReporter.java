package sdk.commerce.billing.analytics.report;

import sdk.commerce.billing.analytics.EventTracker;
import sdk.commerce.billing.analytics.event.SubscriptionEvent;
import sdk.core.billing.model.BillingError;

/**
 * Reports billing responses for subscription events.
 */
public final class RefundReporter {

    /**
     * Copies the code and message of a {@link BillingError} into a {@link SubscriptionEvent}
     * and tracks it.
     *
     * @param record   the subscription event record to populate
     * @param response the billing result whose code and message are copied across
     */
    public static void applyResponse(SubscriptionEvent record, BillingError response) {
        record.productIds = String.valueOf(response.getCode());
        record.periodLabel = response.getMessage();
        EventTracker.trackRefund(record);
    }
}
