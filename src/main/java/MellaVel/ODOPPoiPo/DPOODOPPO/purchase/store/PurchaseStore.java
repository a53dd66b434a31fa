package MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store;

import sdk.billing.core.ByteArrayHelper;
import sdk.billing.core.data.model.Purchase;
import sdk.billing.core.prefs.BasePurchaseHelper;
import sdk.billing.core.util.JsonHelper;

import android.content.Context;

import java.util.List;

public final class PurchaseStore extends BasePurchaseHelper {
    public static final String LIST_SUFFIX = ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    public static final String TIME_SUFFIX = ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    private static final String PURCHASES_KEY = ByteArrayHelper.decode(new byte[]{}, new byte[]{});

    public PurchaseStore(Context context) {
        super(context);
    }

    public static String getStoreKey() {
        return ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }

    public final List<Purchase> getPurchases() {
        return JsonHelper.parsePurchaseList(getString(PURCHASES_KEY, ""));
    }

    public final void addPurchase(Purchase purchase) {
        List<Purchase> purchaseList = getPurchases();
        purchaseList.add(purchase);
        String json = JsonHelper.purchaseListToJson(purchaseList);
        putString(PURCHASES_KEY, json);
    }
}
