/*
 * Login event holding a response code, joined ids, period label and reason;
 * ResultDispatcher.dispatchLogin fills all but periodLabel.
 */
package sdk.commerce.billing.analytics.event;

import sdk.commerce.billing.analytics.base.ElapsedTimer;

/**
 * Tracking parameters for a login/initialization event.
 */
public final class LoginEvent extends ElapsedTimer {
    public String responseCode;
    public String unitIds;
    public String periodLabel;
    public String reason;
}
