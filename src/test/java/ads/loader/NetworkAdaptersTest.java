package ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.loader.base.BaseAppOpenAdapter;
import ads.loader.core.report.ReportParams;
import app.ads.sdk.loader.interstitial.BaseInterstitialAdapter;

/** The network adapters AppStartup registers load any unit, show, and report the revenue. */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdaptersTest {
    private final List<String> events = new ArrayList<>();

    private static Map<String, Object> unit(String id) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("", id); // the unit's key is a hidden (here empty) string
        return payload;
    }

    @Test
    public void mediaAdLoadsShowsAndReportsRevenue() {
        List<String> revenue = new ArrayList<>();
        app.sdk.core.ads.loader.AppContext.getComponents().getAnalytics().tracker = new app.sdk.core.ads.loader.AppContext.Tracker() {
            @Override public void logEvent(String event, Bundle params) { revenue.add(event); }
        };
        MediaAdAdapter adapter = new MediaAdAdapter();
        adapter.loadListener = new BaseAppOpenAdapter.LoadListener() {
            @Override public void onLoaded(Object ad) { events.add("loaded"); }
            @Override public void onLoadFailed(String code, String message) { events.add("failed"); }
        };
        adapter.showListener = new BaseAppOpenAdapter.ShowListener() {
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdCompleted() { events.add("completed"); }
            @Override public void onReport(ReportParams error) { events.add("error"); }
        };
        adapter.load(unit("unit-1"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(adapter.isLoaded());
        adapter.show(null);
        assertEquals(List.of("loaded", "shown", "completed", "closed"), events);
        assertEquals("unit-1", adapter.getAdInfo().getAdUnitId());
        // the paid event's bundle reaches the analytics tracker through the revenue pool (RevenueAccumulator)
        assertTrue(!revenue.isEmpty());
    }

    @Test
    public void anEmptyUnitFailsAndShowingUnloadedTellsTheListener() {
        InterstitialAdapter adapter = new InterstitialAdapter();
        adapter.loadListener = new BaseInterstitialAdapter.LoadListener() {
            @Override public void onLoaded(Object ad) { events.add("loaded"); }
            @Override public void onLoadFailed(String code, String message) { events.add("failed"); }
        };
        adapter.showListener = new BaseInterstitialAdapter.ShowListener() {
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdCompleted() { events.add("completed"); }
            @Override public void onAdShowFailed(String code, String message) { events.add("showFailed"); }
            @Override public void onRewardedVideoAdClosed() { events.add("rewardClosed"); }
        };
        adapter.load(unit(""));
        adapter.show(null);
        assertEquals(List.of("failed", "showFailed"), events);
    }
}
