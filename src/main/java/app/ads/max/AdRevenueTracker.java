/*
 * Reports one MAX ad impression's revenue to several sinks in a fixed order. It copies the network
 * name into the AdInfo, sends a full report through AdjustEvents.AdPreloader, and hands a Bundle
 * of revenue, format and network to RevenueAccumulator. It then builds and tracks an
 * AdjustAdRevenue and finally forwards the revenue to RevenueTracker. One lazily created instance
 * serves all callers. An exception at any step silently skips every later step.
 */
package app.ads.max;

import app.ads.revenue.AdInfo;
import app.ads.revenue.AdjustEvents;
import app.sdk.core.ads.loader.revenue.RevenueTracker;
import app.sdk.core.ads.loader.revenue.RevenueAccumulator;
import cache.decoder.ByteStringDecoder;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;

public final class AdRevenueTracker {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    private static volatile AdRevenueTracker instance;

    static {
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private AdRevenueTracker() {
    }

    public static AdRevenueTracker getInstance() {
        if (instance == null) {
            synchronized (AdRevenueTracker.class) {
                if (instance == null) {
                    instance = new AdRevenueTracker();
                }
            }
        }
        return instance;
    }

    public final void trackRevenue(AdInfo adInfo, MaxAd maxAd) {

        try {
            adInfo.setNetworkName(maxAd.getNetworkName());
            // The last argument is 3 when the ad's revenue precision equals the decoded string and
            // 0 otherwise; the precision is passed to equals rather than called on, so a null
            // precision simply gives 0.
            new AdjustEvents.AdPreloader().reportFull(adInfo, Adjust.getAdid(), maxAd.getPlacement(), maxAd.getNetworkPlacement(), maxAd.getRevenue(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(maxAd.getRevenuePrecision()) ? 3 : 0);

            Bundle bundle = new Bundle();
            bundle.putDouble(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), maxAd.getRevenue());
            bundle.putString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            bundle.putString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(maxAd.getFormat()));
            bundle.putString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), maxAd.getNetworkName());
            // The bundle is complete before it reaches the accumulator: revenue as a double, a
            // fixed decoded value, the format's string form and the network name.
            RevenueAccumulator.getInstance().trackBundle(bundle);

            AdjustAdRevenue adRevenue = new AdjustAdRevenue(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            adRevenue.setRevenue(maxAd.getRevenue(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            adRevenue.setAdRevenueNetwork(maxAd.getNetworkName());
            adRevenue.setAdRevenueUnit(maxAd.getAdUnitId());
            adRevenue.setAdRevenuePlacement(maxAd.getPlacement());
            Adjust.trackAdRevenue(adRevenue);

            // The gated and fallback calls run only for ads whose type equals the decoded string,
            // while the flagged and plain calls below run for every ad that gets this far.
            if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(adInfo.getAdType())) {
                RevenueTracker.getInstance().trackGatedRevenue(adInfo.getEventToken(), maxAd.getRevenue(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                RevenueTracker.getInstance().trackFallbackRevenue(adInfo.getEventToken(), maxAd.getRevenue(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            RevenueTracker.getInstance().trackFlaggedRevenue(adInfo.getEventToken(), maxAd.getRevenue(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            RevenueTracker.getInstance().trackPlainRevenue(adInfo.getEventToken(), maxAd.getRevenue(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

        } catch (Exception ignored) {

        }
    }
}
