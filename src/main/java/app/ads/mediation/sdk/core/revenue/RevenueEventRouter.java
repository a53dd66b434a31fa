package app.ads.mediation.sdk.core.revenue;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * Sends a paid event's revenue to Adjust as the revenue events the remote config names by token
 * (gated, fallback, flagged, plain); an event without a token is not sent.
 * Same role as app.sdk.core.ads.loader.revenue.RevenueTracker (not in the build yet).
 */
public final class RevenueEventRouter {
    private static final RevenueEventRouter instance = new RevenueEventRouter();
    public volatile String gatedEventToken;
    public volatile String fallbackEventToken;
    public volatile String flaggedEventToken;
    public volatile String plainEventToken;

    public static RevenueEventRouter getInstance() {
        return instance;
    }

    public void trackGatedRevenue(String source, double value, String currency) {
        track(gatedEventToken, value, currency);
    }

    public void trackFallbackRevenue(String source, double value, String currency) {
        track(fallbackEventToken, value, currency);
    }

    public void trackFlaggedRevenue(String source, double value, String currency) {
        track(flaggedEventToken, value, currency);
    }

    public void trackPlainRevenue(String source, double value, String currency) {
        track(plainEventToken, value, currency);
    }

    private static void track(String token, double value, String currency) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        AdjustEvent event = new AdjustEvent(token);
        event.setRevenue(value, currency);
        Adjust.trackEvent(event);
    }
}
