/*
 * A Runnable that saves one list of purchases through a PurchaseStore. It writes the list as JSON
 * under prefix + id + LIST_SUFFIX, and the save time under prefix + id + TIME_SUFFIX.
 */
package MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store;

import sdk.core.billing.support.BasePurchaseHelper;
import sdk.billing.core.util.JsonHelper;

import java.util.List;

public final class PurchaseSaveTask implements Runnable {
 final String id;

    final String prefix;

    final List purchases;

    final PurchaseStore store;

    public PurchaseSaveTask(PurchaseStore store, List purchasesByType, String prefix, String id) {
        this.store = store;
        purchases = purchasesByType;
        this.prefix = prefix;
        this.id = id;
    }

    // Saves the list and, once that succeeds, records the time of the save.
    @Override
    public final void run() {
        BasePurchaseHelper helper = store;
        List values = purchases;
        String str = prefix;
        String str2 = id;
        // Both keys are plain concatenations, so prefix "a" with id "bc" and prefix "ab" with id
        // "c" address the same entries.
        String str3 = str + str2 + PurchaseStore.LIST_SUFFIX;
        String str4 = str + str2 + PurchaseStore.TIME_SUFFIX;
        if (helper.putString(str3, JsonHelper.listToJson(values))) {
            helper.putLong(str4, System.currentTimeMillis());
        }
    }
}
