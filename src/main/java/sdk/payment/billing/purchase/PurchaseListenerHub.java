/*
 * Fans out Play Billing purchase updates from one lazily created, process-wide instance to every
 * registered listener. Callers add or remove listeners on the public list directly.
 */
package sdk.payment.billing.purchase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PurchaseListenerHub implements PurchasesUpdatedListener {
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile PurchaseListenerHub instance;
    public final List<PurchasesUpdatedListener> listeners = new ArrayList<>();

    private PurchaseListenerHub() {
    }

    public static PurchaseListenerHub getInstance() {
        if (instance == null) {
            synchronized (PurchaseListenerHub.class) {
                if (instance == null) {
                    instance = new PurchaseListenerHub();
                }
            }
        }
        return instance;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Looping over a copy keeps a listener that edits the list mid-dispatch from disturbing
        // the loop. When purchases is null, no listener is called at all.
        List<PurchasesUpdatedListener> snapshot = new ArrayList<>(this.listeners);
        Iterator<PurchasesUpdatedListener> iterator = snapshot.iterator();
        while (iterator.hasNext()) {
            PurchasesUpdatedListener listener = iterator.next();
            if (purchases != null && listener != null) {
                listener.onPurchasesUpdated(billingResult, purchases);
            }
        }
    }

}
