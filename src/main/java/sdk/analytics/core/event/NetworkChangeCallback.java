/*
 * When a network becomes available, dispatches NETWORK_CHANGED to StartupController after the
 * default callback handling.
 */
package sdk.analytics.core.event;

import android.net.ConnectivityManager;
import android.net.Network;

public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        StartupController.dispatch(LifecycleEvent.NETWORK_CHANGED);
    }

}
