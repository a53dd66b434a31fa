/*
 * Handles a restore query result in the same way as the plain query callback. It asks for product
 * details of each returned purchase and lets PurchaseHistoryListener append them before calling
 * PurchaseProcessor.handlePurchases. An empty result or an error goes to handlePurchases at once,
 * so every outcome still counts toward the processor's gate.
 */
package sdk.payment.billing.product;

import app.core.support.callback.ProductsCallback;
import app.core.support.callback.PurchaseResultCallback;
import sdk.commerce.billing.analytics.event.SubscriptionEvent;
import sdk.core.billing.model.BillingError;
import sdk.billing.core.ByteArrayHelper;

import androidx.annotation.NonNull;

import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseRestoreCallback implements PurchaseResultCallback {

    final List purchases;
    final SubscriptionEvent event;
    final ProductsCallback callback;
    final PurchaseProcessor processor;

    public PurchaseRestoreCallback(PurchaseProcessor processor, SubscriptionEvent event,
                                   List purchases, ProductsCallback callback) {
        this.processor = processor;
        this.event = event;
        this.purchases = purchases;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(@NonNull List<Purchase> skuList) {
        byte[] keyData = new byte[]{};
        // Every product entry in the query uses this decoded type.
        String itemType = ByteArrayHelper.decode(keyData, new byte[]{});
        // With no purchases, no query is made and the list given at construction is processed as
        // it stands.
        if (skuList.isEmpty()) {
            processor.handlePurchases(event, purchases, callback);
            return;
        }
        List<QueryProductDetailsParams.Product> paramsList = new ArrayList<>();
        for (Purchase detail : skuList) {
            QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
            // Each purchase contributes only the first id from its product list.
            builder.setProductId(detail.getProducts().get(0));
            builder.setProductType(itemType);
            paramsList.add(builder.build());
        }
        QueryProductDetailsParams.Builder queryBuilder = QueryProductDetailsParams.newBuilder();
        queryBuilder.setProductList(paramsList);
        processor.billingClient.queryProductDetailsAsync(queryBuilder.build(), new PurchaseHistoryListener(
                processor, purchases, event, callback));
    }

    @Override
    public final void onError(BillingError error) {
        // The error is not forwarded; the processor decides success or failure from the purchases
        // list alone.
        processor.handlePurchases(event, purchases, callback);
    }
}
