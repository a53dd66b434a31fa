package app.ads.admanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.ai.aigc_avatars.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.loader.core.report.ReportParams;
import app.ads.mediation.core.interstitial.AdapterSettings;
import app.lifecycle.tracker.AppContext;

/** The Ad Manager interstitial: loads its placement, shows, and hands the paid event to the revenue code. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerPaidEventTest {

    private final DartSide app = DartSide.start();
    private final List<String> events = new ArrayList<>();

    @Test
    public void aShownInterstitialReportsItsRevenue() {
        AppContext.getInstance().onActivityResumed(app.activity);
        AdManagerInterstitialAdapter ad = new AdManagerInterstitialAdapter();
        ad.loadCallback = new AdapterSettings.LoadCallback() {
            @Override public void onAdLoaded(Object loaded) { events.add("loaded"); }
            @Override public void onAdLoadFailed(String code, String message) { events.add("failed"); }
        };
        ad.rewardCallback = new AdapterSettings.ShowCallback() {
            @Override public void onAdFailedToShow(ReportParams error) { events.add("show failed"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdDismissed() { events.add("dismissed"); }
            @Override public void onAdImpression() { events.add("impression"); }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("", "placement-1"); // the placement under the key the adapter reads (hidden here: "")
        int tracked = Adjust.tracked.size();
        ad.initialize(params);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isAdReady());
        ad.showAd(app.activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the impression is told half a second late
        assertEquals(List.of("loaded", "dismissed", "impression"), events);
        // the revenue pool before Adjust stops at its hidden ("") prefs keys: see GoogleRewardedTest
        assertEquals(tracked, Adjust.tracked.size());
    }
}
