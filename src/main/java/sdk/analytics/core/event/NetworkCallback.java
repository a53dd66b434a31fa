/*
 * When a network becomes available, runs the base callback and then posts NETWORK_CHANGED to
 * EventBus. Other callbacks keep their default behavior.
 */
package sdk.analytics.core.event;

import android.net.ConnectivityManager;
import android.net.Network;

public class NetworkCallback extends ConnectivityManager.NetworkCallback {

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onAvailable(Network network) {
        super.onAvailable(network);
        EventBus.dispatchEvent(LifecycleEvent.NETWORK_CHANGED);
    }
}
