package app.sdk.core.ads.loader.revenue;

import static org.junit.Assert.assertEquals;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gated revenue event goes to Adjust once, for a listed source; the flagged one needs an install referrer. */
@RunWith(RobolectricTestRunner.class)
public class RevenueTrackerTest {

    @Test
    public void gatedOnceFlaggedOnlyWithReferrer() {
        RevenueTracker tracker = RevenueTracker.getInstance();
        tracker.gatedEventToken = "gated";
        tracker.flaggedEventToken = "flagged";
        tracker.allowedSources = "admob,";
        int tracked = Adjust.tracked.size();
        tracker.trackGatedRevenue("unity", 0.5, "USD");
        tracker.trackGatedRevenue("admob", 0.5, "USD");
        tracker.trackGatedRevenue("admob", 0.5, "USD");
        tracker.trackFlaggedRevenue("admob", 0.5, "USD");
        assertEquals(tracked + 1, Adjust.tracked.size());
        assertEquals(0.5, ((AdjustEvent) Adjust.tracked.get(tracked)).revenue, 0);
    }
}
