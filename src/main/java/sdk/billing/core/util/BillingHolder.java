package sdk.billing.core.util;

import com.android.billingclient.api.BillingResult;

/** The last product query's result when the store did not support it (code -2): product refreshes stop while it stands. */
public final class BillingHolder {
    public static BillingResult lastResult;

    private BillingHolder() {
    }
}
