package ads.loader;

import ads.loader.core.AppContext;
import ads.loader.core.report.AdNetworkInitializer.InitCallback;
import app.ads.revenue.AdEventLogger;
import ads.mediation.LoadCallback;

import android.os.SystemClock;

class SdkLoadCallback implements LoadCallback {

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
        AdEventLogger.getInstance().logLoadResult(AppContext.getRuntime().getChannel(), manager.getPlatformName(), duration, duration + AppContext.getRuntime().getTimeout());

        AdSdkInitializer.initialized = true;
        if (callback != null) {
            callback.onSuccess();
        }
        AppContext.getRuntime().cancelTimeout();
    }

    @Override
    public void onFailure(String err) {
        AdSdkInitializer.initializing = false;
        AdSdkInitializer.initialized = false;

        long duration = SystemClock.elapsedRealtime() - startTime;
        AdEventLogger.getInstance().logLoadResult(AppContext.getRuntime().getChannel(), manager.getPlatformName(), duration, -1L);
    }
}
