/*
 * Turns product details for a user's purchases into Product objects, updates the shared
 * subscription state, and reports success or failure to a ProductsCallback on the main thread. The
 * query and restore callbacks each call handlePurchases, either directly or through
 * PurchaseHistoryListener, and the call counter lets it act only from the second report on. An
 * empty list either falls back to a product fetch handled by PurchaseVerifyListener or marks the
 * state -1. Each pass that gets past the counter also reports FAILED or SUCCESS to RefundReporter.
 */
package sdk.payment.billing.product;

import sdk.billing.core.BillingManager;
import app.core.support.callback.ProductsCallback;
import sdk.billing.core.request.ProductQueryHandler;
import sdk.commerce.billing.analytics.event.SubscriptionEvent;
import sdk.commerce.billing.analytics.report.RefundReporter;
import sdk.core.billing.support.BasePurchaseHelper;
import sdk.core.billing.model.BillingError;
import MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.ProductCache;
import sdk.common.util.config.ConfigReader;
import app.billing.core.purchase.PurchaseHandler;
import app.core.support.i18n.MainThread;
import org.syvato.billing.enmus.BillingResultCode;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import org.syvato.billing.model.Product;
import org.syvato.billing.model.ProductSubsDetail;

public final class PurchaseProcessor extends BasePurchaseHelper {

    /**
     * Read by the query and restore callbacks to start the async product details query.
     */
    final BillingClient billingClient;
    public final PurchaseHandler billingHelper;
    /**
     * Counts calls to handlePurchases over the life of this processor and is never lowered in this
     * class.
     */
    private int pendingCount = 0;

    public PurchaseProcessor(Context context, BillingClient billingClient) {
        super(context);
        this.billingClient = billingClient;
        billingHelper = new PurchaseHandler(billingClient);
    }

    final void handlePurchases(SubscriptionEvent response, List<ProductDetails> purchasesList, ProductsCallback callback) {
        // Only continues from the second call on.
        pendingCount++;
        // Example: the first call raises the count to 1 and returns; the second and third calls
        // reach 2 and 3 and both carry on.
        if (pendingCount < 2) return;

        if (purchasesList.isEmpty()) {
            // With a non-empty config value, PurchaseVerifyListener sets the state when the fetch
            // answers. Otherwise the state is set to -1 with timestamp 0 here, and any callback
            // gets FAILED on the main thread.
            if (!TextUtils.isEmpty(ConfigReader.getString(""))) {
                new ProductQueryHandler(getContext()).fetchProducts(new PurchaseVerifyListener(PurchaseProcessor.this, callback));
            } else {
                BillingManager.getInstance(getContext()).getSubscriptionState().update(-1, false, 0);
                if (callback != null) {
                    BillingError error = new BillingError(BillingResultCode.FAILED);
                    MainThread.getInstance().post(() -> callback.onError(error));
                }
            }
            // On this path the reported outcome is FAILED even when the fallback fetch later
            // succeeds.
            RefundReporter.applyResponse(response, new BillingError(BillingResultCode.FAILED));
            return;
        }

        final List<Product> finalList = new ArrayList<>();
        for (ProductDetails purchase : purchasesList) {
            Product product = new Product();
            product.setProductDetails(purchase);
            // Pairs each details entry with the purchase cached under the same product id.
            product.setPurchase(ProductCache.getSkuDetails(purchase.getProductId()));
            finalList.add(product);
        }

        // Only the first product decides the state. Its expiry is the purchase time plus the
        // duration of its first subscription detail, e.g. 1,000 + 500 = 1,500, and the auto-renew
        // flag also comes from its purchase.
        if (finalList.size() > 0 && finalList.get(0) != null && finalList.get(0).getProductDetail() != null
                && finalList.get(0).getProductDetail().getSubsDetails() != null
                && finalList.get(0).getProductDetail().getSubsDetails().size() > 0
                && finalList.get(0).getProductDetail().getSubsDetails().get(0) != null) {
            BillingManager.getInstance(getContext()).getSubscriptionState().update(1,
                    finalList.get(0).getPurchase().isAutoRenewing(),
                    finalList.get(0).getPurchase().getPurchaseTime() + ((ProductSubsDetail) finalList.get(0).getProductDetail().getSubsDetails().get(0)).getSubsDuration());
        } else {
            // Without subscription details, the timestamp already stored is kept and only the
            // state and auto-renew flag are written.
            BillingManager.getInstance(getContext()).getSubscriptionState().update(1,
                    finalList.get(0).getPurchase().isAutoRenewing(),
                    BillingManager.getInstance(getContext()).getSubscriptionState().getTimestamp());
        }
        if (callback != null) {
            // The list is handed over as built, in the same order as the details list.
            MainThread.getInstance().post(() -> callback.onSuccess(finalList));
        }
        RefundReporter.applyResponse(response, new BillingError(BillingResultCode.SUCCESS));
    }
}
