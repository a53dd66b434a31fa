package sdk.commerce.billing.analytics.event;

import sdk.commerce.billing.analytics.base.ElapsedTimer;

/**
 * Tracking parameters for the result of a product query.
 */
public final class ProductQueryEvent extends ElapsedTimer {
    public String responseCode;
    public String productIds;
    public String tierId;
    public String periodLabel;
    public String expiryText;
    public boolean succeeded;
    public String reason;
}
