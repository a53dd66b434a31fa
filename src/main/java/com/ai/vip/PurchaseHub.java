/*
 * A process-wide hub that holds one shared vip state object and a list of result callbacks. Once
 * registerObserver hooks the state, each change is forwarded to every listener, and each listener
 * receives the state object itself.
 */
package com.ai.vip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

public final class PurchaseHub {
    public static final PurchaseHub INSTANCE = new PurchaseHub();
    private static final List<ResultCallback> listeners = new ArrayList();
    private static com.ai.vip.VipState vipState = new com.ai.vip.VipState();

    private PurchaseHub() {
    }

    // Forwards every change of the vip state to all registered listeners.
    private static final void notifyListeners(Observable observable, Object o) {
        Iterator<ResultCallback> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onVipStateChanged(vipState);
        }
    }

    public final com.ai.vip.VipState getObservable() {
        return vipState;
    }

    public final void removeListener(ResultCallback listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public final void registerObserver() {
        // Each call adds another observer, so a second call delivers every change twice. Listeners
        // hear nothing until this has been called once.
        vipState.addObserver((observable, o) -> notifyListeners(observable, o));
    }

    public final void prepare() {
    }

    public final void addListener(ResultCallback listener) {
        listeners.add(listener);
    }

}
