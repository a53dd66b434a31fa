// Stand-in for the AppLovin MAX SDK (com.applovin.mediation), which is not served: called members only.
package com.applovin.impl.mediation;

import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;

/** The ad every stand-in load delivers; posting on the main thread as the SDK does. */
public final class StubMaxAd implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;

    public StubMaxAd(String adUnitId, MaxAdFormat format) { this.adUnitId = adUnitId; this.format = format; }
    public MaxAdFormat getFormat() { return format; }
    public String getAdUnitId() { return adUnitId; }
    public String getNetworkName() { return "AppLovin"; }
    public String getNetworkPlacement() { return adUnitId; }
    public String getPlacement() { return null; }
    public double getRevenue() { return 0.001; }
    public String getRevenuePrecision() { return "exact"; }

    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public static MaxReward reward() {
        return new MaxReward() {
            public String getLabel() { return ""; }
            public int getAmount() { return 1; }
        };
    }
}
