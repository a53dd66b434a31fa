/*
 * Stores purchase data through the key-value methods inherited from BasePurchaseHelper.
 * savePurchase writes one Purchase's raw JSON under PURCHASES_KEY plus its first product id.
 * getPurchases and addPurchase read and rewrite a single JSON list of PriceEntry under
 * PURCHASES_KEY alone. The class also supplies the suffixes that PurchaseSaveTask appends and the
 * store key that ClientParams sends.
 */
package MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store;

import sdk.billing.core.ByteArrayHelper;
import sdk.commerce.billing.analytics.event.PriceEntry;
import sdk.core.billing.support.BasePurchaseHelper;
import sdk.billing.core.util.JsonHelper;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchaseStore extends BasePurchaseHelper {
    public static final String LIST_SUFFIX = ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    public static final String TIME_SUFFIX = ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    private static final String PURCHASES_KEY = ByteArrayHelper.decode(new byte[]{}, new byte[]{});

    public PurchaseStore(Context context) {
        super(context);
    }

    public static PurchaseStore getInstance(Context context) {
        // Each call creates a new instance around the application context rather than the caller's
        // context.
        return new PurchaseStore(context.getApplicationContext());
    }

    /** Keeps the purchase's JSON under its product id. */
    public final void savePurchase(Purchase purchase) {
        putString(PURCHASES_KEY + purchase.getProducts().get(0), purchase.getOriginalJson());
    }

    public static String getStoreKey() {
        return ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }

    public final List<PriceEntry> getPurchases() {
        // When nothing is stored yet, "" is handed to the parser.
        return JsonHelper.parsePurchaseList(getString(PURCHASES_KEY, ""));
    }

    public final void addPurchase(PriceEntry purchase) {
        // Loads the whole list, appends one entry and rewrites the entire JSON under the same key.
        List<PriceEntry> purchaseList = getPurchases();
        purchaseList.add(purchase);
        String json = JsonHelper.purchaseListToJson(purchaseList);
        putString(PURCHASES_KEY, json);
    }
}
