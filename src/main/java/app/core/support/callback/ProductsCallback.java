package app.core.support.callback;

import androidx.annotation.Nullable;

import java.util.List;

import sdk.core.billing.model.BillingError;
import org.syvato.billing.model.Product;

public interface ProductsCallback {
    /**
     *  query done.
     *
     * @param products is the list of query results.
     */
    void onSuccess(@Nullable List<Product> products);

    /**
     * error occurred.
     */
    void onError(BillingError error);
}
