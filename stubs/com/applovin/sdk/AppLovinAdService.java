// Stand-in for the AppLovin SDK (com.applovin), which is not served: called members only.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

/** Every zone or token loads: an ad is delivered on the main thread. */
public class AppLovinAdService {
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        deliver(zoneId, listener);
    }

    public void loadNextAdForAdToken(String adToken, AppLovinAdLoadListener listener) {
        deliver("", listener);
    }

    public String getBidToken() { return "bid-token"; }

    static void deliver(String zoneId, AppLovinAdLoadListener listener) {
        AppLovinAd ad = new StubAd(zoneId);
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.adReceived(ad));
    }

    public static final class StubAd implements AppLovinAd {
        private final String zoneId;
        public StubAd(String zoneId) { this.zoneId = zoneId == null ? "" : zoneId; }
        public AppLovinAdSize getSize() { return AppLovinAdSize.BANNER; }
        public String getType() { return "REGULAR"; }
        public String getZoneId() { return zoneId; }
    }
}
