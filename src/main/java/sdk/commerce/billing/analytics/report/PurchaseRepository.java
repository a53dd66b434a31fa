package sdk.commerce.billing.analytics.report;

import sdk.billing.core.ByteArrayHelper;
import sdk.commerce.billing.analytics.EventTracker;
import sdk.commerce.billing.analytics.event.PriceEntry;
import sdk.commerce.billing.analytics.event.PurchaseEvent;
import sdk.core.billing.model.BillingError;
import MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.PurchaseStore;
import app.referrer.AppContextHolder;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;

/**
 * Tracks the steps of a purchase.
 */
public final class PurchaseRepository {

    /**
     * Populates a {@link PurchaseEvent} (creating one if {@code record} is {@code null}),
     * saves its price entry to the local purchases store and tracks it.
     *
     * @param record   existing record to populate, or {@code null} to create a new one
     * @param sku      the billing item; may be {@code null}
     * @param response the billing response carrying the response code and message
     */
    public static void recordPurchase(PurchaseEvent record, Purchase sku, BillingError response) {
        if (record == null) {
            record = new PurchaseEvent();
            if (sku != null) {
                record.productType = sku.getProducts().get(0);
            }
        }
        if (sku != null) {
            record.tierId = sku.getOrderId();
        }
        record.sentTime = String.valueOf(response.getCode());
        record.requestId = response.message;

        PurchaseStore purchasesStore = new PurchaseStore(AppContextHolder.getContext());
        purchasesStore.addPurchase(new PriceEntry(record.tierId, record.price, record.priceId));

        EventTracker.trackAddToCart(record);
    }

    /**
     * Applies a billing response to the tracking record, fills in the stored price entry
     * matching its tier id and tracks it. On success ({@code response.getCode() == 0})
     * the revenue is tracked as well.
     *
     * @param record   the tracking record
     * @param response the billing response from the purchase API
     */
    public static void applyPurchaseResult(PurchaseEvent record, BillingError response) {
        record.sentTime = String.valueOf(response.getCode());
        record.requestId = response.message;
        record.succeeded = response.getCode() == 0;

        PurchaseStore purchasesStore = new PurchaseStore(AppContextHolder.getContext());
        PriceEntry foundItem = null;

        String tierId = record.tierId;
        if (tierId != null) {
            Iterator<PriceEntry> iterator = purchasesStore.getPurchases().iterator();
            while (iterator.hasNext()) {
                PriceEntry item = iterator.next();
                if (tierId.equals(item.tierId)) {
                    foundItem = item;
                    break;
                }
            }
        }

        if (foundItem != null) {
            record.priceId = foundItem.priceId;
            record.price = foundItem.price;
        }

        EventTracker.trackOrder(record);

        if (response.getCode() == 0) {
            EventTracker.trackRevenueWithCallback(record);
        }
    }

    /**
     * Initialises the tracking fields on a {@link PurchaseEvent} before a purchase
     * is started and tracks it.
     *
     * @param record      the tracking record to populate and track
     * @param locationId  selects which status value is stored
     */
    public static void startPurchase(PurchaseEvent record, int locationId) {
        record.sentTime = ByteArrayHelper.decode(new byte[]{}, new byte[]{});
        record.startTime = System.currentTimeMillis();
        record.status = locationId == 0 ? ByteArrayHelper.decode(new byte[]{}, new byte[]{}) : ByteArrayHelper.decode(new byte[]{}, new byte[]{});
        EventTracker.trackPurchase(record);
    }
}
