/*
 * Turns an ad's paid-event data into revenue figures and sends them to several reporting sinks.
 * trackRevenue converts the micro-unit value to a decimal amount, falls back to a fixed currency
 * when the code is empty, fills the AdInfo, then reports through AdjustEvents, a Bundle given to
 * RevenueAccumulator, an Adjust ad-revenue event and RevenueTracker calls chosen by the ad format
 * type. getNetworkName and getPlacement derive the network and placement from the mediation
 * adapter class name and the loaded adapter's credentials, giving null when data is missing or any
 * exception occurs. One shared instance is reached through getInstance.
 */
package ads.adapter;

import app.ads.revenue.AdInfo;
import app.ads.revenue.AdjustEvents;
import app.sdk.core.ads.loader.revenue.RevenueTracker;
import app.sdk.core.ads.loader.revenue.RevenueAccumulator;

import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class AdRevenueTracker {

    /**
     * Volatile is needed for the double-checked locking in getInstance, so a thread that sees a
     * non-null value also sees a fully constructed object.
     */
    private static volatile AdRevenueTracker instance;

    static {
        // Runs once when the class loads; the resolved value is discarded.
        TextResolver.resolve(new byte[]{}, new byte[]{});
    }

    private AdRevenueTracker() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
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

    public final String getResponseId(ResponseInfo responseInfo) {
        // Null-safe: a missing ResponseInfo gives null instead of throwing.
        return responseInfo == null ? null : responseInfo.getResponseId();
    }

    public final String getNetworkName(ResponseInfo responseInfo) {
        if (responseInfo == null) {
            return null;
        }
        try {
            // Splits the adapter class name on a separator, keeps the last segment (index length -
            // 1, so index 2 for three segments), then strips two patterns; replaceAll treats those
            // patterns as regular expressions. A null class name throws and is caught below,
            // giving null.
            String className = responseInfo.getMediationAdapterClassName()
                    .split(TextResolver.resolve(new byte[]{}, new byte[]{}))[responseInfo.getMediationAdapterClassName()
                    .split(TextResolver.resolve(new byte[]{}, new byte[]{})).length - 1]
                    .replaceAll(TextResolver.resolve(new byte[]{}, new byte[]{}), "")
                    .replaceAll(TextResolver.resolve(new byte[]{}, new byte[]{}), "");

            return className;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Branches are picked by substring tests on the lowercased adapter class name, and the first
     * match wins, so the order of the tests matters. Locale.ROOT keeps lowercasing independent of
     * the device language. A null responseInfo, or a null loaded adapter response, throws inside
     * the try and ends in the null return.
     */
    public final String getPlacement(String adUnitId, ResponseInfo responseInfo) {
        try {
            if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                // For this adapter family the caller's ad unit id is the placement itself; no
                // credentials are read.
                return adUnitId;
            } else if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
 return responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(
                        TextResolver.resolve(new byte[]{}, new byte[]{}));
            } else if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
 return responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(
                        TextResolver.resolve(new byte[]{}, new byte[]{}));
            } else if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(TextResolver.resolve(new byte[]{}, new byte[]{}))) {

                // When the credentials lack the first key, the value under another key is returned
                // directly.
                if (!responseInfo.getLoadedAdapterResponseInfo().getCredentials().containsKey(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                    return responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(TextResolver.resolve(new byte[]{}, new byte[]{}));
                }

                String placementId = responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(TextResolver.resolve(new byte[]{}, new byte[]{}));

                // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to
                // a second credentials key.
                if (TextUtils.isEmpty(placementId)) {
                    placementId = responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(TextResolver.resolve(new byte[]{}, new byte[]{}));
                } else {
                    // Arrays.asList with a single argument gives a one-element list, so get(0)
                    // returns placementId itself.
                    List<String> list = Arrays.asList(placementId);

                    if (list != null && list.size() != 0) {
                        placementId = list.get(0);
                    } else {
                        placementId = responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(TextResolver.resolve(new byte[]{}, new byte[]{}));
                    }
                }

                return placementId;
            } else if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                return responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(TextResolver.resolve(new byte[]{}, new byte[]{}));
            } else if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                return responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(TextResolver.resolve(new byte[]{}, new byte[]{}));
            } else if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(TextResolver.resolve(new byte[]{}, new byte[]{}))) {

                // Prefers the value under one key when present and otherwise reads a different
                // key.
                if (responseInfo.getLoadedAdapterResponseInfo().getCredentials().containsKey(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                    return responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(TextResolver.resolve(new byte[]{}, new byte[]{}));
                }

                return responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(TextResolver.resolve(new byte[]{}, new byte[]{}));
            } else if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                return responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(TextResolver.resolve(new byte[]{}, new byte[]{}));
            } else if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                return responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(TextResolver.resolve(new byte[]{}, new byte[]{}));
            } else if (responseInfo.getMediationAdapterClassName().toLowerCase(Locale.ROOT).contains(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                return responseInfo.getLoadedAdapterResponseInfo().getCredentials().getString(TextResolver.resolve(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
        }

        // Reached when no adapter name matches or when any step above throws.
        return null;
    }

    /**
     * The first three statements sit outside the try, so a null adInfo or adValue throws to the
     * caller; anything failing inside the try is swallowed, and every sink after the failing call
     * is then skipped without notice. The sinks run in a fixed order: AdjustEvents, the Bundle,
     * Adjust, then RevenueTracker.
     */
    public final void trackRevenue(final AdInfo adInfo, final ResponseInfo responseInfo, final AdValue adValue, final String placement) {
        adInfo.setPrecisionType(adValue.getPrecisionType());
        // Dividing by a double keeps the fraction: 1,500,000 micros gives 1.5.
        adInfo.setRevenue(adValue.getValueMicros() / 1000000.0d);
        // The same fallback expression is repeated for every sink below, so all of them get the
        // same currency.
        adInfo.setCurrency(TextUtils.isEmpty(adValue.getCurrencyCode()) ? TextResolver.resolve(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode());

        try {
            // May store null when the network name cannot be derived.
            adInfo.setNetworkName(getNetworkName(responseInfo));

            // Passes the Adjust ad id, an empty string, and a placement recomputed through
            // getPlacement, which may be null.
            new AdjustEvents.AdPreloader().reportFull(
                    adInfo,

                    Adjust.getAdid(),
                    "",

                    getPlacement(placement, responseInfo),

                    adValue.getValueMicros() / 1000000.0d,
                    TextUtils.isEmpty(adValue.getCurrencyCode()) ? TextResolver.resolve(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode(),
                    adValue.getPrecisionType()
            );

            // Carries the revenue, the currency, the precision type as a string and the network
            // name under four resolved keys.
            Bundle bundle = new Bundle();
            bundle.putDouble(TextResolver.resolve(new byte[]{}, new byte[]{}), adValue.getValueMicros() / 1000000.0d);
            bundle.putString(TextResolver.resolve(new byte[]{}, new byte[]{}), TextUtils.isEmpty(adValue.getCurrencyCode()) ? TextResolver.resolve(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode());
            bundle.putString(TextResolver.resolve(new byte[]{}, new byte[]{}), String.valueOf(adValue.getPrecisionType()));
            bundle.putString(TextResolver.resolve(new byte[]{}, new byte[]{}), getNetworkName(responseInfo));

            RevenueAccumulator.getInstance().trackBundle(bundle);

            // The unit is the raw placement argument, while the placement comes from getPlacement,
            // so the two can differ.
            AdjustAdRevenue adRevenue = new AdjustAdRevenue(TextResolver.resolve(new byte[]{}, new byte[]{}));
            adRevenue.setRevenue(adValue.getValueMicros() / 1000000.0d, TextUtils.isEmpty(adValue.getCurrencyCode()) ? TextResolver.resolve(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode());
            adRevenue.setAdRevenueNetwork(getNetworkName(responseInfo));
            adRevenue.setAdRevenuePlacement(getPlacement(placement, responseInfo));
            adRevenue.setAdRevenueUnit(placement);

            Adjust.trackAdRevenue(adRevenue);

            // One format type reports both gated and fallback revenue; the next check gives
            // another type only gated revenue.
            if (TextResolver.resolve(new byte[]{}, new byte[]{}).equals(adInfo.getAdFormatType())) {

                RevenueTracker.getInstance().trackGatedRevenue(
                        adInfo.getEventToken(),
                        adValue.getValueMicros() / 1000000.0d,
                        TextUtils.isEmpty(adValue.getCurrencyCode()) ? TextResolver.resolve(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode()
                );

                RevenueTracker.getInstance().trackFallbackRevenue(
                        adInfo.getEventToken(),
                        adValue.getValueMicros() / 1000000.0d,
                        TextUtils.isEmpty(adValue.getCurrencyCode()) ? TextResolver.resolve(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode()
                );
            }

            if (TextResolver.resolve(new byte[]{}, new byte[]{}).equals(adInfo.getAdFormatType())) {

                RevenueTracker.getInstance().trackGatedRevenue(
                        adInfo.getEventToken(),
                        adValue.getValueMicros() / 1000000.0d,
                        TextUtils.isEmpty(adValue.getCurrencyCode()) ? TextResolver.resolve(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode()
                );
            }

            // The flagged and plain calls run for every format type.
            RevenueTracker.getInstance().trackFlaggedRevenue(
                    adInfo.getEventToken(),
                    adValue.getValueMicros() / 1000000.0d,
                    TextUtils.isEmpty(adValue.getCurrencyCode()) ? TextResolver.resolve(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode()
            );

            RevenueTracker.getInstance().trackPlainRevenue(
                    adInfo.getEventToken(),
                    adValue.getValueMicros() / 1000000.0d,
                    TextUtils.isEmpty(adValue.getCurrencyCode()) ? TextResolver.resolve(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode()
            );
        } catch (Exception e) {
        }
    }
}
