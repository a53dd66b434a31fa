/*
 * Turns one paid ad impression into revenue reports for several trackers, and runs as a single
 * instance reached through getInstance. reportRevenue first stores the revenue, currency and
 * precision on the given AdInfo, then sends the same figures to the AdPreloader reporter, a Bundle
 * passed to RevenueAccumulator, Adjust, and RevenueTracker. getAdNetwork and getAdPlacement read
 * the mediation adapter class name and credentials in ResponseInfo to label each report with a
 * network and placement. Both helpers return null instead of throwing, so a missing value does not
 * stop a report.
 */
package app.ads.admanager;

import app.ads.revenue.AdInfo;
import app.ads.revenue.AdjustEvents;
import app.sdk.core.ads.loader.revenue.RevenueTracker;
import app.sdk.core.ads.loader.revenue.RevenueAccumulator;

import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class AdRevenueReporter {

    static {
        // Calling decode at class load also loads ByteStringDecoder and creates its static codec;
        // the returned string is discarded.
        ByteStringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Reports ad impression revenue data to various analytics platforms.
     */
    public final void reportRevenue(AdInfo adInfo, ResponseInfo responseInfo, AdValue adValue, String adUnit) {
        adInfo.setPrecisionType(adValue.getPrecisionType());
        // Micros are divided by one million to get currency units, e.g. 2500000 micros becomes
        // 2.5; every later report repeats this same division.
        adInfo.setRevenue(adValue.getValueMicros() / 1000000.0);
        // TextUtils.isEmpty is true for both null and "", so a missing currency code is replaced
        // by a decoded default; each report below uses the same fallback.
        adInfo.setCurrency(TextUtils.isEmpty(adValue.getCurrencyCode()) ? ByteStringDecoder.decode(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode());

        // Any exception from here on is swallowed, and every report after the failing one is
        // skipped, so the order of the steps below decides which reports still go out.
        try {
            // Stays null when responseInfo is null or the adapter name cannot be parsed.
            adInfo.setNetworkName(getAdNetwork(responseInfo));

            (new AdjustEvents.AdPreloader()).reportFull(
                    adInfo,
                    Adjust.getAdid(),
                    "",
                    getAdPlacement(adUnit, responseInfo),
                    adValue.getValueMicros() / 1000000.0,
                    TextUtils.isEmpty(adValue.getCurrencyCode()) ? ByteStringDecoder.decode(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode(),
                    adValue.getPrecisionType()
           );

            // Impression bundle for the revenue accumulator
            Bundle impressionData = new Bundle();
            // Each value is stored under a decoded key; the keys must match whatever
            // RevenueAccumulator.trackBundle reads.
            impressionData.putDouble(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), adValue.getValueMicros() / 1000000.0);
            impressionData.putString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(adValue.getCurrencyCode()) ? ByteStringDecoder.decode(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode());
            impressionData.putString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(adValue.getPrecisionType()));
            impressionData.putString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), getAdNetwork(responseInfo));
            RevenueAccumulator.getInstance().trackBundle(impressionData);

            // Report to Adjust
            AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            adjustAdRevenue.setRevenue(adValue.getValueMicros() / 1000000.0, TextUtils.isEmpty(adValue.getCurrencyCode()) ? ByteStringDecoder.decode(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode());
            adjustAdRevenue.setAdRevenueNetwork(getAdNetwork(responseInfo));
            adjustAdRevenue.setAdRevenuePlacement(getAdPlacement(adUnit, responseInfo));
            adjustAdRevenue.setAdRevenueUnit(adUnit);
            Adjust.trackAdRevenue(adjustAdRevenue);

            // Specific tracking based on ad format
            if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(adInfo.getAdFormatType())) {
                // Only impressions of that one format get the plain and fallback revenue events.
                RevenueTracker.getInstance().trackPlainRevenue(adInfo.getEventToken(), adValue.getValueMicros() / 1000000.0, TextUtils.isEmpty(adValue.getCurrencyCode()) ? ByteStringDecoder.decode(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode());
                RevenueTracker.getInstance().trackFallbackRevenue(adInfo.getEventToken(), adValue.getValueMicros() / 1000000.0, TextUtils.isEmpty(adValue.getCurrencyCode()) ? ByteStringDecoder.decode(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode());
            }
            
            // Flagged and gated revenue are tracked for every impression, whatever its format.
            RevenueTracker.getInstance().trackFlaggedRevenue(adInfo.getEventToken(), adValue.getValueMicros() / 1000000.0, TextUtils.isEmpty(adValue.getCurrencyCode()) ? ByteStringDecoder.decode(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode());
            RevenueTracker.getInstance().trackGatedRevenue(adInfo.getEventToken(), adValue.getValueMicros() / 1000000.0, TextUtils.isEmpty(adValue.getCurrencyCode()) ? ByteStringDecoder.decode(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode());
            
        } catch (Exception e) {
            // Reporting failures are ignored
        }
    }

    /**
     * Extracts the ad network name from response info.
     */
    public final String getAdNetwork(ResponseInfo responseInfo) {
        // Returns null when no response info is given, before any parsing.
        if (responseInfo == null) return null;
        try {
            // A null adapter class name throws in split below, and the catch turns that into null.
            String mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
            String[] parts = mediationAdapterClassName.split(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            // Keeps the last segment after splitting on the decoded separator, then removes the
            // matches of two decoded regular expressions, because replaceAll treats its first
            // argument as a regex.
            return parts[parts.length - 1]
                    .replaceAll(ByteStringDecoder.decode(new byte[]{-9, 127, -34, 115, -37, 110, -45, 117, -44, 91, -34, 123, -54, 110, -33, 104}, new byte[]{}), "")
                    .replaceAll(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Determines the ad placement ID based on the mediation adapter and response info.
     */
    public final String getAdPlacement(String adUnit, ResponseInfo responseInfo) {
        // Any exception, such as a null responseInfo, a null loaded adapter or null credentials,
        // makes the method return null.
        try {
            // The adapter name is lowercased with Locale.ROOT, so the match does not depend on the
            // device language; the branches are tried in order and only the first match counts.
            if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // For this adapter the placement is the caller's ad unit, not a credential value.
                return adUnit;
            } else if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Most branches return one credential value from the loaded adapter; getString
                // gives null when the key is missing.
                return responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AdapterResponseInfo info = responseInfo.getLoadedAdapterResponseInfo();

                // When the decoded key is present its value is preferred, and a null or empty
                // value falls back to another credential key.
                if (info.getCredentials().containsKey(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String ids = info.getCredentials().getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (TextUtils.isEmpty(ids)) {
                        return info.getCredentials().getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        // Arrays.asList on one String makes a one-element list, so get(0) returns
                        // ids unchanged.
                        List<String> adUnitIds = Arrays.asList(ids);
                        return (adUnitIds != null && adUnitIds.size() != 0) ? adUnitIds.get(0) : info.getCredentials().getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    return info.getCredentials().getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AdapterResponseInfo info = responseInfo.getLoadedAdapterResponseInfo();
                // Reads one of two credential keys, chosen by whether the first key is present.
                if (info.getCredentials().containsKey(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return info.getCredentials().getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    return info.getCredentials().getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            return null;
        }
        // Reached when no adapter marker matches the class name.
        return null;
    }

    /**
     * The nested holder class is initialized only on the first getInstance call, and the JVM runs
     * class initialization once, so concurrent first calls all get the same instance.
     */
    private static final class LazyHolder {
        static final AdRevenueReporter INSTANCE = new AdRevenueReporter();
    }

    private AdRevenueReporter() {
    }

    /**
     * Returns the singleton instance of AdRevenueReporter.
     */
    public static AdRevenueReporter getInstance() {
        return LazyHolder.INSTANCE;
    }
}
