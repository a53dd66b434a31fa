/*
 * Callback contract that receives a loaded list of ProgressCounter products.
 */
package sdk.billing.core;

import java.util.List;

import sdk.commerce.billing.data.response.progress.ProgressCounter;

public interface ProductListCallback {
    void onProductsLoaded(List<ProgressCounter> products);
}
