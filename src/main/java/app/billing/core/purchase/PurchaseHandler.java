/*
 * Receives purchase updates from a Play Billing client and passes each new purchase to storage, a
 * static listener, analytics recording and consumption. onPurchasesUpdated drops tokens already
 * seen in a static list shared by all instances, then handlePurchases records each purchase and
 * hands purchased, unacknowledged ones to a PurchaseProcessor, but only while the client is ready.
 * Failures go through deliverResult, which lets at most one error per second through across all
 * instances. queryPurchases asks the client for owned purchases of one type and reports them, or
 * an empty or failed result, to the given callback.
 */
package app.billing.core.purchase;

import app.core.support.callback.PurchaseResultCallback;
import sdk.billing.core.ByteArrayHelper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.syvato.billing.enmus.ProductType;
import org.syvato.billing.model.Product;

import app.referrer.AppContextHolder;

public final class PurchaseHandler implements PurchasesUpdatedListener {
    int finishedCount = 0;
    /**
     * Shared by every instance and passed unchanged to purchase recording, revenue tracking and
     * each PurchaseProcessor.
     */
    public static sdk.commerce.billing.analytics.event.PurchaseEvent trackerConfig = null;
    /**
     * Static, so success and error reports reach it whichever instance handled the update; when
     * null, nobody is notified.
     */
    public static app.core.support.callback.PurchaseListener2 listener = null;

    static {
        // the decoded value is not used
        ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Tokens of every purchase handled so far, across all instances, so a purchase delivered again
     * in a later update is processed only once; entries are kept for the life of the process.
     */
    private static final List<String> processedTokens = new ArrayList<>();
    /**
     * Milliseconds of the last delivered error; starting at 0 lets the first error through.
     */
    private static long lastDeliveryTime = 0;

    public final com.android.billingclient.api.BillingClient billingClient;
    final Context context = AppContextHolder.getContext();

    public PurchaseHandler(com.android.billingclient.api.BillingClient client) {
        billingClient = client;
        sdk.payment.billing.purchase.PurchaseListenerHub.getInstance().listeners.add(this);
    }

    @Override
    public final void onPurchasesUpdated(@NonNull com.android.billingclient.api.BillingResult result, @Nullable List<Purchase> purchases) {
        // Code 0 is OK in the billing library; an OK result with a null list falls through to the
        // last branch and is reported as an error carrying code 0.
        if (result.getResponseCode() == 0 && purchases != null) {
            List<Purchase> newPurchases = new ArrayList<>();
            for (Purchase p : purchases) {
                String token = p.getPurchaseToken();
                // Example: if token A was seen earlier, an update with A and B passes only B on.
                if (!processedTokens.contains(token)) {
                    processedTokens.add(token);
                    newPurchases.add(p);
                }
            }
            if (!newPurchases.isEmpty()) {
                handlePurchases(newPurchases);
            }
        } else if (result.getResponseCode() == 1) {
            deliverResult(new sdk.core.billing.model.BillingError(result.getResponseCode(), result.getDebugMessage()));
        } else {
            deliverResult(new sdk.core.billing.model.BillingError(result.getResponseCode(), result.getDebugMessage()));
        }
    }

    private void handlePurchases(List<Purchase> purchases) {
        List<Purchase> toConsume = new ArrayList<>();
        for (Purchase p : purchases) {
            // State 1 is PURCHASED; pending or already acknowledged purchases are still stored and
            // reported below, just not consumed.
            if (p.getPurchaseState() == 1 && !p.isAcknowledged()) {
                toConsume.add(p);
            }
            // Only the first product id is looked up, so a multi-product purchase is matched by
            // its first id.
            Product product = MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.ProductCache
                    .findProductById(p.getProducts().get(0));
            // Saves the purchase unless it maps to a known consumable with product data; products
            // missing from the cache are saved too.
            if (product == null || product.getProductData() == null
                    || product.getProductType() != ProductType.Consumable) {
                MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.PurchaseStore.getInstance(context).savePurchase(p);
            }
            if (listener != null) {
                listener.onSuccess(p.getProducts().get(0));
            }
            // Each purchase is recorded with a SUCCESS result whatever its state.
            sdk.commerce.billing.analytics.report.PurchaseRepository.recordPurchase(trackerConfig, p, new sdk.core.billing.model.BillingError(org.syvato.billing.enmus.ResultCode.SUCCESS));
            sdk.commerce.billing.analytics.EventTracker.trackRevenueWithCallback(trackerConfig);
        }
        if (!toConsume.isEmpty()) {
            consumePurchases(toConsume);
        }
    }

    private void consumePurchases(List<Purchase> purchases) {
        // When the client is null or not ready, these purchases are not consumed, yet their tokens
        // stay in processedTokens.
        if (billingClient != null && billingClient.isReady()) {
            PurchaseProcessor processor = new PurchaseProcessor(
                    context, trackerConfig,
                    billingClient);
            for (Purchase p : purchases) {
                processor.processPurchase(p, null);
            }
        }
    }

    public final void queryPurchases(String productType, PurchaseResultCallback callback) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(productType)
                .build();
        billingClient.queryPurchasesAsync(params,
                new PurchasesResponseListener() {
                    @Override
                    public final void onQueryPurchasesResponse(@NonNull com.android.billingclient.api.BillingResult result,
                            @NonNull List<Purchase> list) {
                        if (result.getResponseCode() == 0) {
                            // An OK response with no purchases goes to onError as PURCHASES_EMPTY,
                            // not to onSuccess.
                            if (list.isEmpty()) {
                                callback.onError(
                                        new sdk.core.billing.model.BillingError(
                                                org.syvato.billing.enmus.ResultCode.PURCHASES_EMPTY));
                            } else {
                                callback.onSuccess(list);
                            }
                        } else {
                            callback.onError(
                                    new sdk.core.billing.model.BillingError(
                                            result.getResponseCode(),
                                            result.getDebugMessage()));
                        }
                        // Runs after the callback for both success and failure; when productType
                        // equals the decoded constant, the returned list also goes to the product
                        // cache.
                        if (
                        ByteArrayHelper.decode(new byte[]{}, new byte[]{}).equals(productType)) {
                            MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.ProductCache.putSkuDetails(list);
                        }
                    }
                });
    }

    private static void deliverResult(sdk.core.billing.model.BillingError error) {

        // results arriving within a second of the previous one are dropped
        if (System.currentTimeMillis() - lastDeliveryTime < 1000) {
            return;
        }

        // Set only on delivery, so the window counts from the last delivered error, not from the
        // last dropped one.
        lastDeliveryTime = System.currentTimeMillis();
        sdk.commerce.billing.analytics.report.PurchaseRepository
                .recordPurchase(trackerConfig, null, error);
        if (listener != null) {
            listener.onError(error);
        }
    }
}
