/*
 * Sends ad revenue to Adjust as revenue events. Each method uses its own event-token field, and an
 * empty or null token makes that method return without sending. The gated and flagged methods send
 * only while a PrefsStore flag is unset, set it first, and require the source plus a suffix to
 * appear in allowedSources. The flagged method also needs the referrer from AppContextHolder to
 * pass DateHelper.isReferrerValid. The plain and fallback methods send on every call.
 */
package app.sdk.core.ads.loader.revenue;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import app.referrer.AppContextHolder;
import ads.init.StringDecryptor;
import app.device.DateHelper;
import app.device.PrefsStore;

public final class RevenueTracker {

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    private static volatile RevenueTracker instance;

    private RevenueTracker() {
    }

    public static RevenueTracker getInstance() {
        if (instance == null) {
            synchronized (RevenueTracker.class) {
                if (instance == null) {
                    instance = new RevenueTracker();
                }
            }
        }
        return instance;
    }

    /**
     * These public volatile fields are set from outside the class, and each one is read fresh on
     * every call.
     */
    public volatile String gatedEventToken;
    public volatile String flaggedEventToken;
    public volatile String plainEventToken;
    public volatile String fallbackEventToken;
    public volatile String allowedSources;

    // Reported at most once, and only for sources listed in allowedSources.
    public final void trackGatedRevenue(String source, double valueMicros, String currencyCode) {
        if (TextUtils.isEmpty(gatedEventToken)) {
            return;
        }
        boolean alreadyTracked = PrefsStore.getBoolean(StringDecryptor.decode(new byte[]{}, new byte[]{}), false);
        if (alreadyTracked) {
            return;
        }
        // This is a substring test over the whole allowedSources string. A null or empty list
        // blocks every source.
        if (TextUtils.isEmpty(allowedSources) || !allowedSources.contains(source.concat(StringDecryptor.decode(new byte[]{}, new byte[]{})))) {
            return;
        }
        // The flag is stored before the event is built and sent, so a failure during tracking
        // still counts as already tracked.
        PrefsStore.putBoolean(StringDecryptor.decode(new byte[]{}, new byte[]{}), true);
        AdjustEvent event = new AdjustEvent(gatedEventToken);
        // The amount is passed to Adjust unchanged along with the caller's currency code.
        event.setRevenue(valueMicros, currencyCode);
        Adjust.trackEvent(event);
    }

    // Like trackGatedRevenue, but also requires a valid install referrer.
    public final void trackFlaggedRevenue(String source, double valueMicros, String currencyCode) {
        if (TextUtils.isEmpty(flaggedEventToken)) {
            return;
        }
        // Because the referrer check comes before the flag is read or set, an invalid referrer
        // leaves the flag untouched and a later call can still send.
        if (!DateHelper.isReferrerValid(AppContextHolder.getReferrer())) {
            return;
        }
        boolean alreadyTracked = PrefsStore.getBoolean(StringDecryptor.decode(new byte[]{}, new byte[]{}), false);
        if (alreadyTracked) {
            return;
        }
        if (TextUtils.isEmpty(allowedSources) || !allowedSources.contains(source.concat(StringDecryptor.decode(new byte[]{}, new byte[]{})))) {
            return;
        }
        PrefsStore.putBoolean(StringDecryptor.decode(new byte[]{}, new byte[]{}), true);
        AdjustEvent event = new AdjustEvent(flaggedEventToken);
        event.setRevenue(valueMicros, currencyCode);
        Adjust.trackEvent(event);
    }

    /**
     * No flag or source list applies here, so repeated calls each produce an event.
     */
    public final void trackPlainRevenue(String source, double valueMicros, String currencyCode) {
        if (TextUtils.isEmpty(plainEventToken)) {
            return;
        }
        AdjustEvent event = new AdjustEvent(plainEventToken);
        event.setRevenue(valueMicros, currencyCode);
        Adjust.trackEvent(event);
    }

    /**
     * Behaves like trackPlainRevenue but sends with fallbackEventToken.
     */
    public final void trackFallbackRevenue(String source, double valueMicros, String currencyCode) {
        if (TextUtils.isEmpty(fallbackEventToken)) {
            return;
        }
        AdjustEvent event = new AdjustEvent(fallbackEventToken);
        event.setRevenue(valueMicros, currencyCode);
        Adjust.trackEvent(event);
    }
}
