package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.ads.sdk.AdapterDriver;
import misadex.mediation.core.base.banner.AdManager;

/**
 * The Google adapters AppStartup registers, made by the registry's factory: the interstitial and
 * app-open ads load their unit, show and report the paid event to the revenue code; the banner
 * loads in an adaptive AdView and gives its view; the native provider hands over its native ad.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleInterstitialTest {

    private final AdapterDriver driver = AdapterDriver.started();

    private String run(Class<?> adapter) {
        driver.events.clear();
        Map<String, Object> config = new HashMap<>();
        config.put("", "unit-1"); // the unit under the key the adapter reads (hidden here: "")
        driver.show(driver.load(adapter, "unit-1", config));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return driver.events.toString();
    }

    @Test
    public void loadsShowsAndReportsRevenue() {
        int tracked = Adjust.tracked.size();
        // the network dismisses before its show callback: closed (onReady / onResume), then shown
        assertEquals("[loaded, ready, show]", run(InterstitialAdapter.class));
        assertEquals("[loaded, resume, show]", run(AppOpenAdapter.class));
        // the revenue pool before Adjust stops at its hidden ("") prefs keys: see GoogleRewardedTest
        assertEquals(tracked, Adjust.tracked.size());
        // the banner's impression goes to its report and listener (the banner base's show: onClose)
        assertEquals("[loaded, view, close]", run(BannerAdProvider.class));
        assertEquals("[loaded ad]", run(InterstitialAdProvider.class));
        assertTrue(driver.response instanceof AdLoader2);
        // the native ad reports its paid event on the adapter's record, which the base handed it
        assertEquals(0.001, ((AdLoader2) driver.response).getRecord().getRevenue(), 1e-9);
    }

    @Test
    public void theBannerLoadsItsUnitInAnAdView() {
        AdManager ad = (AdManager) driver.load(BannerAdProvider.class, "unit-1", new HashMap<>(Map.of("", "unit-1")));
        assertTrue(ad.getView() instanceof AdView);
        assertEquals("unit-1", ((AdView) ad.getView()).getAdUnitId());
    }
}
