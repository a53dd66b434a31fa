package sdk.billing.core.callback;

import sdk.core.billing.model.BillingError;

/** The answer to connecting the billing client. */
public interface ConnectionCallback {
    void onSuccess();

    void onError(BillingError error);
}
