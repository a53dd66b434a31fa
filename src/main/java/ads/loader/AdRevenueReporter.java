/*
 * Fans one ad's revenue record out to several analytics sinks from a lazily created process-wide
 * singleton. reportRevenue first replaces a missing currency on the AdInfo with a fixed fallback
 * string. Inside one try block it then sends the record, in order, to an AdjustEvents preloader, a
 * Bundle handed to RevenueAccumulator, the Adjust SDK's ad revenue tracker and RevenueTracker.
 * Some RevenueTracker calls are chosen by comparing the ad's platform to fixed strings. An
 * exception inside that block skips every sink after it and never reaches the caller.
 */
package ads.loader;

import app.ads.revenue.AdInfo;
import app.ads.revenue.AdjustEvents;
import app.sdk.core.ads.loader.revenue.RevenueAccumulator;
import app.sdk.core.ads.loader.revenue.RevenueTracker;
import app.ads.sdk.util.StringDecoder;

import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;

/**
 * Reports ad revenue to various analytics platforms.
 */
public final class AdRevenueReporter {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AdRevenueReporter instance;

    static {
        // Runs once when the class loads, and its result is discarded.
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Private, so the only instance comes from getInstance.
     */
    private AdRevenueReporter() {
    }

    /**
     * Get singleton instance.
     */
    public static AdRevenueReporter getInstance() {
        // The fast path costs one volatile read. The second read inside the lock stops two threads
        // that both saw null from each creating an instance.
        AdRevenueReporter ref = instance;
        if (ref == null) {
            synchronized (AdRevenueReporter.class) {
                ref = instance;
                if (ref == null) {
                    instance = ref = new AdRevenueReporter();
                }
            }
        }
        return ref;
    }


    /**
     * Report revenue to analytics platforms.
     *
     * @param adInfo ad revenue information
     */
    public final void reportRevenue(AdInfo adInfo) {
        adInfo.setAdState(adInfo.getAdState());
        adInfo.setRevenue(adInfo.getRevenue());
        // A null or empty currency becomes a fixed fallback string here, and each sink below
        // repeats the same isEmpty choice.
        adInfo.setCurrency(
                TextUtils.isEmpty(adInfo.getCurrency())
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : adInfo.getCurrency());

        try {
            adInfo.setNetwork(adInfo.getNetwork());
            // First sink: passes Adjust's advertising id, an empty string, the placement, revenue,
            // currency and ad state. If it throws, nothing below runs.
            new AdjustEvents.AdPreloader().reportFull(
                    adInfo,
                    Adjust.getAdid(),
                    "",
                    adInfo.getPlacement(),
                    adInfo.getRevenue(),
                    TextUtils.isEmpty(adInfo.getCurrency())
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : adInfo.getCurrency(),
                    adInfo.getAdState());

            // The Bundle uses fixed keys and stores the ad state as its String.valueOf text.
            Bundle params = new Bundle();
            params.putDouble(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adInfo.getRevenue());
            params.putString(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    TextUtils.isEmpty(adInfo.getCurrency())
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : adInfo.getCurrency());
            params.putString(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    String.valueOf(adInfo.getAdState()));
            params.putString(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adInfo.getNetwork());

            RevenueAccumulator.getInstance().trackBundle(params);

            // Builds the Adjust ad revenue record from revenue with currency, network, placement
            // and ad unit id, then sends it with Adjust.trackAdRevenue.
            AdjustAdRevenue adjustRevenue = new AdjustAdRevenue(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            adjustRevenue.setRevenue(
                    adInfo.getRevenue(),
                    TextUtils.isEmpty(adInfo.getCurrency())
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : adInfo.getCurrency());
            adjustRevenue.setAdRevenueNetwork(adInfo.getNetwork());
            adjustRevenue.setAdRevenuePlacement(adInfo.getPlacement());
            adjustRevenue.setAdRevenueUnit(adInfo.getAdUnitId());

            Adjust.trackAdRevenue(adjustRevenue);

            // equals is called on the fixed string, so a null platform simply fails the check. A
            // match records both gated and fallback revenue.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adInfo.getPlatform())) {
                RevenueTracker.getInstance().trackGatedRevenue(
                        adInfo.getAdType(),
                        adInfo.getRevenue(),
                        adInfo.getCurrency());

                RevenueTracker.getInstance().trackFallbackRevenue(
                        adInfo.getAdType(),
                        adInfo.getRevenue(),
                        adInfo.getCurrency()
                );
            }

            // A separate platform check that records gated revenue only.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adInfo.getPlatform())) {
                RevenueTracker.getInstance().trackGatedRevenue(
                        adInfo.getAdType(),
                        adInfo.getRevenue(),
                        adInfo.getCurrency());
            }

            // Flagged and plain revenue are tracked for every platform, as long as no earlier sink
            // threw.
            RevenueTracker.getInstance().trackFlaggedRevenue(
                    adInfo.getAdType(),
                    adInfo.getRevenue(),
                    adInfo.getCurrency()
            );

            RevenueTracker.getInstance().trackPlainRevenue(
                    adInfo.getAdType(),
                    adInfo.getRevenue(),
                    adInfo.getCurrency()
            );

        } catch (Exception e) {
        }
    }
}
