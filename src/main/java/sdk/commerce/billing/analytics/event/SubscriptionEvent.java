/*
 * Subscription event record; RefundReporter stores the response code in productIds and the message
 * in periodLabel.
 */
package sdk.commerce.billing.analytics.event;

import sdk.commerce.billing.analytics.base.ElapsedTimer;

public final class SubscriptionEvent extends ElapsedTimer {
    public String productIds;
    public String periodLabel;
    public String reason;
    public boolean succeeded;
}
