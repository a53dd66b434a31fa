/*
 * Per-purchase analytics record that PurchaseRepository fills step by step and passes to the
 * tracker at each stage.
 */
package sdk.commerce.billing.analytics.event;

import sdk.commerce.billing.analytics.base.ElapsedTimer;

public final class PurchaseEvent extends ElapsedTimer {
    public String orderNumber;
    public String productIds;
    /**
     * Set from the purchase's order id; it is the key used to look up the stored price entry.
     */
    public String tierId;
    public String priceId;
    public double price;
    /**
     * PurchaseRepository stores the billing response code here as a string.
     */
    public String responseCode;
    public String status;
    public String reason;
    public String receiptPayload;
    public String sentTime;
    public String requestId;
    public String token;
    public String productType;
    public long expiryTime;
    public long cacheTime;
    public String label;
    public String periodLabel;
    public String periodType;
    public boolean succeeded;
    public String extraInfo;
}
