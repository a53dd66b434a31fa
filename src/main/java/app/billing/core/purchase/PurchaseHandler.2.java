package app.billing.core.purchase;

import app.billing.core.callback.PurchaseResultCallback;
import app.billing.core.ByteArrayHelper;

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
    public static app.billing.core.tracking.config.TrackerConfig trackerConfig = null;
    public static app.billing.core.callback.PurchaseListener2 listener = null;

    static {
        // the decoded value is not used
        ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }

    private static final List<String> processedTokens = new ArrayList<>();
    private static long lastDeliveryTime = 0;

    public final com.android.billingclient.api.BillingClient billingClient;
    final Context context = AppContextHolder.getContext();

    public PurchaseHandler(com.android.billingclient.api.BillingClient client) {
        billingClient = client;
        sdk.payment.billing.purchase.PurchaseListenerHub.getInstance().listeners.add(this);
    }

    @Override
    public final void onPurchasesUpdated(@NonNull com.android.billingclient.api.BillingResult result, @Nullable List<Purchase> purchases) {
        if (result.DPOODOPPO() == 0 && purchases != null) {
            List<Purchase> newPurchases = new ArrayList<>();
            for (Purchase p : purchases) {
                String token = p.oi8ii();
                if (!processedTokens.contains(token)) {
                    processedTokens.add(token);
                    newPurchases.add(p);
                }
            }
            if (!newPurchases.isEmpty()) {
                handlePurchases(newPurchases);
            }
        } else if (result.DPOODOPPO() == 1) {
            deliverResult(new app.billing.core.error.BillingError(result.DPOODOPPO(), result.OOOO()));
        } else {
            deliverResult(new app.billing.core.error.BillingError(result.DPOODOPPO(), result.OOOO()));
        }
    }

    private void handlePurchases(List<Purchase> purchases) {
        List<Purchase> toConsume = new ArrayList<>();
        for (Purchase p : purchases) {
            if (p.PO8o8i() == 1 && !p.PP0iOD8OD()) {
                toConsume.add(p);
            }
            Product product = MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.ProductCache
                    .findProductById((String) p.ODOPPoiPo().get(0));
            if (product == null || product.getProductData() == null
                    || product.getProductType() != ProductType.Consumable) {
                app.billing.core.PurchaseStore.getInstance(context).savePurchase(p);
            }
            if (listener != null) {
                listener.onSuccess((String) p.ODOPPoiPo().get(0));
            }
            app.billing.core.tracking.report.PurchaseRepository.record(trackerConfig, p, new app.billing.core.error.BillingError(org.syvato.billing.enmus.ResultCode.SUCCESS));
            app.billing.core.tracking.Tracker.trackRevenue(trackerConfig);
        }
        if (!toConsume.isEmpty()) {
            consumePurchases(toConsume);
        }
    }

    private void consumePurchases(List<Purchase> purchases) {
        if (billingClient != null && billingClient.DPOODOPPO()) {
            PurchaseProcessor processor = new PurchaseProcessor(
                    context, trackerConfig,
                    billingClient);
            for (Purchase p : purchases) {
                processor.processPurchase(p, null);
            }
        }
    }

    public final void queryPurchases(String productType, PurchaseResultCallback callback) {
        QueryPurchasesParams params = QueryPurchasesParams.OOOO().setProductType(productType)
                .OOOO();
        billingClient.queryPurchasesAsync(params,
                new PurchasesResponseListener() {
                    @Override
                    public final void onQueryPurchasesResponse(@NonNull com.android.billingclient.api.BillingResult result,
                            @NonNull List<Purchase> list) {
                        if (result.DPOODOPPO() == 0) {
                            if (list.isEmpty()) {
                                callback.onError(
                                        new app.billing.core.error.BillingError(
                                                org.syvato.billing.enmus.ResultCode.PURCHASES_EMPTY));
                            } else {
                                callback.onSuccess(list);
                            }
                        } else {
                            callback.onError(
                                    new app.billing.core.error.BillingError(
                                            result.DPOODOPPO(),
                                            result.OOOO()));
                        }
                        if (
                        ByteArrayHelper.decode(new byte[]{}, new byte[]{}).equals(productType)) {
                            MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.ProductCache.cachePurchases(list);
                        }
                    }
                });
    }

    private static void deliverResult(app.billing.core.error.BillingError error) {

        // results arriving within a second of the previous one are dropped
        if (System.currentTimeMillis() - lastDeliveryTime < 1000) {
            return;
        }

        lastDeliveryTime = System.currentTimeMillis();
        app.billing.core.tracking.report.PurchaseRepository
                .record(trackerConfig, null, error);
        if (listener != null) {
            listener.onError(error);
        }
    }
}
