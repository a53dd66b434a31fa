package app.billing.core.purchase;

import ads.init.StringDecryptor;
import sdk.client.core.config.SyncConfig;
import sdk.commerce.billing.details.SkuDetailsFetcher;
import sdk.commerce.billing.error.BillingError;
import sdk.commerce.billing.listener.PurchaseListener;
import app.core.support.i18n.SkuQuery;
import sdk.commerce.billing.record.model.PurchaseRecord;
import sdk.commerce.billing.record.repository.PurchaseRepository;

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

public final class PurchaseHandler {
    private final List<String> ownedSkus = new ArrayList<>();

    private final Context context;
    private final PurchaseRecord purchaseRecord;
    private final BillingClient billingClient;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public PurchaseHandler(Context paramContext,
            PurchaseRecord purchaseRecord, BillingClient paramBillingClientImpl) {
        this.context = paramContext;
        this.purchaseRecord = (purchaseRecord == null ? new PurchaseRecord()
                : purchaseRecord);
        this.billingClient = paramBillingClientImpl;
    }
    private void queryPurchaseDetails(final Purchase paramPurchase,
            final PurchaseRecord paramRecord, final PurchaseListener mPurchaseListener) {
        SkuQuery mSkuQuery = new SkuQuery(
                paramPurchase.ODOPPoiPo().get(0),
                paramPurchase.getPurchaseToken());

        new SkuDetailsFetcher().fetch(this.context, paramRecord, Collections.singletonList(mSkuQuery), new SkuDetailsFetcher.Callback() {
            @Override
            public final void onError(BillingError mBillingError) {
                if (mPurchaseListener != null) {
                    mPurchaseListener.onError(mBillingError);
                }
            }

            @Override
            public final void onSuccess() {
                if (mPurchaseListener != null) {
                    mPurchaseListener.onSuccess();
                }
            }
        });
    }
    private boolean isBillingClientReady(PurchaseListener paramPurchaseListener) {
        if ((billingClient == null) || (!billingClient.isReady())) {
            notifyListener(paramPurchaseListener, new BillingError(org.syvato.billing.enmus.BillingErrorCode.CLIENT_NOT_READY));
            return false;
        }
        return true;
    }
    private void acknowledgePurchase(final PurchaseRecord paramRecord,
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
                    if (!ownedSkus.contains(paramPurchase.ODOPPoiPo().get(0))) {
                        ownedSkus.add(paramPurchase.ODOPPoiPo().get(0));

                        PurchaseRepository.publishError(paramRecord, new BillingError(org.syvato.billing.enmus.BillingErrorCode.ACKNOWLEDGED));

                    }
                    return;
                }
                BillingError localBillingError = new BillingError(paramBillingResult.getResponseCode(), paramBillingResult.getDebugMessage());

                notifyListener(paramPurchaseListener, localBillingError);
                PurchaseRepository.publishError(paramRecord, localBillingError);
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
            PurchaseRecord paramRecord, PurchaseListener paramPurchaseListener) {
        if ((billingClient == null) || (!billingClient.isReady())) {
            notifyListener(paramPurchaseListener, new BillingError(org.syvato.billing.enmus.BillingErrorCode.CLIENT_NOT_READY));
            return;
        }
        if ((paramPurchase == null) || (TextUtils.isEmpty(paramPurchase.getPurchaseToken()))) {
            BillingError mBillingError = new BillingError(org.syvato.billing.enmus.BillingErrorCode.INVALID_PURCHASE);
            PurchaseRepository.publishError(paramRecord, mBillingError);
            notifyListener(paramPurchaseListener, mBillingError);
            return;
        }
        handlePurchaseState(paramPurchase, paramRecord, paramPurchaseListener);
    }
    private void handlePurchaseState(Purchase paramPurchase,
            PurchaseRecord paramPurchaseRecord, PurchaseListener paramPurchaseListener) {
        if (!isBillingClientReady(paramPurchaseListener)) {
            return;
        }
        // state 1: purchased
        if (paramPurchase.getPurchaseState() != 1) {
            BillingError mBillingError = new BillingError(org.syvato.billing.enmus.BillingErrorCode.PURCHASE_NOT_COMPLETED);
            notifyListener(paramPurchaseListener, mBillingError);
            PurchaseRepository.publishError(paramPurchaseRecord, mBillingError);
            return;
        }
        if (!paramPurchase.isAcknowledged()) {
            acknowledgePurchase(paramPurchaseRecord, paramPurchase, paramPurchaseListener);
            return;
        }
        BillingError mBillingError = new BillingError(org.syvato.billing.enmus.BillingErrorCode.ALREADY_ACKNOWLEDGED);
        notifyListener(paramPurchaseListener, mBillingError);
        PurchaseRepository.publishError(paramPurchaseRecord, mBillingError);
    }
    public final void processPurchase(@NonNull final Purchase paramPurchase,
            final PurchaseListener paramPurchaseListener) {
        this.purchaseRecord.orderId = (paramPurchase.getOrderId());
        this.purchaseRecord.productId = (paramPurchase.ODOPPoiPo().get(0));
        if (SyncConfig.getInstance(this.context).isDebugMode()) {
            PurchaseRepository.setState(this.purchaseRecord, 1);
            startPurchaseIfReady(paramPurchase, this.purchaseRecord, paramPurchaseListener);
        } else {
            PurchaseRepository.setState(this.purchaseRecord, 0);
            queryPurchaseDetails(paramPurchase, this.purchaseRecord, paramPurchaseListener);
        }

    }
}
