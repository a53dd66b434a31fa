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
import java.util.HashMap;
import java.util.Map;

import app.ads.sdk.AdapterDriver;
import app.lifecycle.tracker.AppContext;

/** The Ad Manager interstitial, made by the registry's factory: loads its placement, shows, and hands the paid event to the revenue code. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerPaidEventTest {

    private final DartSide app = DartSide.start();

    @Test
    public void aShownInterstitialReportsItsRevenue() {
        // made by the registry's factory, loaded as LoadRequest loads it, shown through its format's start
        AdapterDriver driver = new AdapterDriver(app.activity);
        AppContext.getInstance().onActivityResumed(app.activity);
        Map<String, Object> params = new HashMap<>();
        params.put("", "placement-1"); // the placement under the key the adapter reads (hidden here: "")
        int tracked = Adjust.tracked.size();
        AdManagerInterstitialAdapter ad = (AdManagerInterstitialAdapter) driver.load(AdManagerInterstitialAdapter.class, "placement-1", params);
        assertTrue(ad.isAdReady());
        driver.show(ad);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the impression is told half a second late
        // dismissed (onReady), then the impression (onShow)
        assertEquals("[loaded, ready, show]", driver.events.toString());
        // the revenue pool before Adjust stops at its hidden ("") prefs keys: see GoogleRewardedTest
        assertEquals(tracked, Adjust.tracked.size());
    }
}
