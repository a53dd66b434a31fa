package app.billing.core.purchase;

import ads.init.StringDecryptor;
import sdk.client.core.config.SyncConfig;
import sdk.billing.core.request.SkuDetailsFetcher;
import sdk.core.billing.model.BillingError;
import app.core.support.callback.PurchaseListener;
import app.core.support.i18n.SkuQuery;
import sdk.commerce.billing.analytics.event.PurchaseEvent;
import sdk.commerce.billing.analytics.report.PurchaseRepository;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PurchaseProcessor {
    private final List<String> ownedSkus = new ArrayList<>();

    private final Context context;
    private final PurchaseEvent purchaseRecord;
    private final BillingClient billingClient;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public PurchaseProcessor(Context paramContext,
            PurchaseEvent purchaseRecord, BillingClient paramBillingClientImpl) {
        this.context = paramContext;
        this.purchaseRecord = (purchaseRecord == null ? new PurchaseEvent()
                : purchaseRecord);
        this.billingClient = paramBillingClientImpl;
    }
    private void queryPurchaseDetails(final Purchase paramPurchase,
            final PurchaseEvent paramRecord, final PurchaseListener mPurchaseListener) {
        SkuQuery mSkuQuery = new SkuQuery(
                paramPurchase.getProducts().get(0),
                paramPurchase.getPurchaseToken());

        new SkuDetailsFetcher().fetchAll(this.context, paramRecord, Collections.singletonList(mSkuQuery), new SkuDetailsFetcher.Listener() {
            @Override
            public final void onSuccess(BillingError mBillingError) {
                if (mPurchaseListener != null) {
                    mPurchaseListener.onError(mBillingError);
                }
            }

            @Override
            public final void onDone() {
                if (mPurchaseListener != null) {
                    mPurchaseListener.onSuccess();
                }
            }
        });
    }
    private boolean isBillingClientReady(PurchaseListener paramPurchaseListener) {
        if ((billingClient == null) || (!billingClient.isReady())) {
            notifyListener(paramPurchaseListener, new BillingError(org.syvato.billing.enmus.BillingResultCode.CLIENT_NOT_READY));
            return false;
        }
        return true;
    }
    private void acknowledgePurchase(final PurchaseEvent paramRecord,
            final Purchase paramPurchase, final PurchaseListener paramPurchaseListener) {
        AcknowledgePurchaseParams.Builder paramsBuilder = AcknowledgePurchaseParams.newBuilder();
        paramsBuilder.setPurchaseToken(paramPurchase.getPurchaseToken());

        AcknowledgePurchaseParams params = paramsBuilder.build();
        billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public final void onAcknowledgePurchaseResponse(@NonNull BillingResult paramBillingResult) {
                if (paramBillingResult.getResponseCode() == 0) {

                    if (paramPurchaseListener != null) {
                        paramPurchaseListener.onSuccess();
                    }
                    if (!ownedSkus.contains(paramPurchase.getProducts().get(0))) {
                        ownedSkus.add(paramPurchase.getProducts().get(0));

                        PurchaseRepository.applyPurchaseResult(paramRecord, new BillingError(org.syvato.billing.enmus.BillingResultCode.ACKNOWLEDGED));

                    }
                    return;
                }
                BillingError localBillingError = new BillingError(paramBillingResult.getResponseCode(), paramBillingResult.getDebugMessage());

                notifyListener(paramPurchaseListener, localBillingError);
                PurchaseRepository.applyPurchaseResult(paramRecord, localBillingError);
            }
        });
    }
    private static void notifyListener(PurchaseListener mPurchaseListener,
            BillingError mBillingError) {
        if (mPurchaseListener == null) {
            return;
        }
        mPurchaseListener.onError(mBillingError);
    }
    private void startPurchaseIfReady(Purchase paramPurchase,
            PurchaseEvent paramRecord, PurchaseListener paramPurchaseListener) {
        if ((billingClient == null) || (!billingClient.isReady())) {
            notifyListener(paramPurchaseListener, new BillingError(org.syvato.billing.enmus.BillingResultCode.CLIENT_NOT_READY));
            return;
        }
        if ((paramPurchase == null) || (TextUtils.isEmpty(paramPurchase.getPurchaseToken()))) {
            BillingError mBillingError = new BillingError(org.syvato.billing.enmus.BillingResultCode.INVALID_PURCHASE);
            PurchaseRepository.applyPurchaseResult(paramRecord, mBillingError);
            notifyListener(paramPurchaseListener, mBillingError);
            return;
        }
        handlePurchaseState(paramPurchase, paramRecord, paramPurchaseListener);
    }
    private void handlePurchaseState(Purchase paramPurchase,
            PurchaseEvent paramPurchaseEvent, PurchaseListener paramPurchaseListener) {
        if (!isBillingClientReady(paramPurchaseListener)) {
            return;
        }
        // state 1: purchased
        if (paramPurchase.getPurchaseState() != 1) {
            BillingError mBillingError = new BillingError(org.syvato.billing.enmus.BillingResultCode.PURCHASE_NOT_COMPLETED);
            notifyListener(paramPurchaseListener, mBillingError);
            PurchaseRepository.applyPurchaseResult(paramPurchaseEvent, mBillingError);
            return;
        }
        if (!paramPurchase.isAcknowledged()) {
            acknowledgePurchase(paramPurchaseEvent, paramPurchase, paramPurchaseListener);
            return;
        }
        BillingError mBillingError = new BillingError(org.syvato.billing.enmus.BillingResultCode.ALREADY_ACKNOWLEDGED);
        notifyListener(paramPurchaseListener, mBillingError);
        PurchaseRepository.applyPurchaseResult(paramPurchaseEvent, mBillingError);
    }
    public final void processPurchase(@NonNull final Purchase paramPurchase,
            final PurchaseListener paramPurchaseListener) {
        this.purchaseRecord.tierId = (paramPurchase.getOrderId());
        this.purchaseRecord.productType = (paramPurchase.getProducts().get(0));
        if (SyncConfig.getInstance(this.context).isDebugMode()) {
            PurchaseRepository.startPurchase(this.purchaseRecord, 1);
            startPurchaseIfReady(paramPurchase, this.purchaseRecord, paramPurchaseListener);
        } else {
            PurchaseRepository.startPurchase(this.purchaseRecord, 0);
            queryPurchaseDetails(paramPurchase, this.purchaseRecord, paramPurchaseListener);
        }

    }
}
