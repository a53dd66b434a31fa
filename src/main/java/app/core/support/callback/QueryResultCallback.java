/*
 * Callback for a product query: it receives the resulting Product list, or a BillingError on
 * failure.
 */
package app.core.support.callback;

import java.util.List;

import sdk.core.billing.model.BillingError;
import org.syvato.billing.model.Product;

public interface QueryResultCallback {

    void onSuccess(List<Product> products);

    void onError(BillingError error);
}
