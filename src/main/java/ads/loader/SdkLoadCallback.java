/*
 * Receives the MediationManager initialization result for AdSdkInitializer. Both outcomes clear
 * the initializing flag and log the time elapsed since startTime; success also sets initialized,
 * calls the caller's callback and then onSdkReady.
 */
package ads.loader;

import app.ads.mediation.sdk.core.AppContext;
import ads.loader.core.report.AdNetworkInitializer.InitCallback;
import app.ads.revenue.AdEventLogger;

import android.os.SystemClock;

class SdkLoadCallback implements app.adapter.registry.InitCallback {

    final AdSdkInitializer manager;
    final long startTime;
    final InitCallback callback;

    SdkLoadCallback(AdSdkInitializer m, long s, InitCallback c) {
        this.manager = m;
        this.startTime = s;
        this.callback = c;
    }

    @Override
    public void onSuccess() {
        AdSdkInitializer.initializing = false;

        long duration = SystemClock.elapsedRealtime() - startTime;
        // Last argument adds the configured timeout to the duration, e.g. 300 ms plus 5000 gives
        // 5300.
        AdEventLogger.getInstance().sendTimed(AppContext.getRuntimeConfig().getSdkKey(), manager.getPlatformName(), duration, duration + AppContext.getRuntimeConfig().getTimeoutMillis());

        // Set before the callback runs, so code in the callback already sees the SDK as
        // initialized.
        AdSdkInitializer.initialized = true;
        if (callback != null) {
            callback.onSuccess();
        }
        AppContext.getRuntimeConfig().onSdkReady();
    }

    @Override
    public void onFailure(String err) {
        AdSdkInitializer.initializing = false;
        AdSdkInitializer.initialized = false;

        long duration = SystemClock.elapsedRealtime() - startTime;
        // Failure logs -1 in place of the timeout-based value, and the caller's callback is not
        // invoked.
        AdEventLogger.getInstance().sendTimed(AppContext.getRuntimeConfig().getSdkKey(), manager.getPlatformName(), duration, -1L);
    }
}
