package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.ai.aigc_avatars.DartSide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.sdk.AdapterDriver;
import app.lifecycle.tracker.AppContext;

/**
 * The Google rewarded interstitial AppStartup registers. Its load first checks for an SDK class
 * whose name is hidden (here ""), so load() stops there and a show reports its failure; the
 * Google load it would make, handed to its load listener, loads, shows, rewards and hands the paid
 * event to the revenue code.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleRewardedTest {

    private final DartSide dart = DartSide.start();
    private final List<String> events = new ArrayList<>();

    @Test
    public void loadsShowsRewardsAndReportsRevenue() throws Exception {
        AppContext.getInstance().onActivityResumed(dart.activity);
        app.sdk.core.ads.loader.AppContext.getComponents().getAnalytics().tracker = new app.sdk.core.ads.loader.AppContext.Tracker() {
            @Override public void logEvent(String event, Bundle params) { events.add("logged"); }
        };
        // made by the registry's factory, loaded as LoadRequest loads it, shown through its format's start
        AdapterDriver driver = new AdapterDriver(dart.activity);
        RewardedInterstitialAdapter ad = (RewardedInterstitialAdapter) driver.load(RewardedInterstitialAdapter.class, "unit-1", new HashMap<>(Map.of("", "unit-1")));
        assertFalse(ad.isReady());
        driver.show(ad);
        // the reward listener's error (onEvent); the load never answered
        assertEquals("[event]", driver.events.toString());

        driver.events.clear();
        int tracked = Adjust.tracked.size();
        RewardedInterstitialAd.load(dart.activity, "unit-1", new AdRequest.Builder().build(), new RewardedInterstitialLoadListener(ad));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isReady());
        driver.show(ad);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // loaded, the paid event logged, rewarded (onResume), closed (onPause), shown
        assertEquals("[loaded, resume, pause, show]", driver.events.toString());
        assertEquals(List.of("logged"), events);
        // the paid event's bundle reaches the analytics tracker; the revenue pool then reads its
        // prefs, whose name and keys are hidden (""): the analytics SDK's int under that key (and its
        // own float, date and total under one key) fail its typed reads, so Adjust is not reached
        assertEquals(tracked, Adjust.tracked.size());
    }

    @Test
    public void theRewardedAdapterShowsAndRewards() {
        // as the rewarded interstitial: its load stops at the hidden class; the Google load it would make
        AdapterDriver driver = new AdapterDriver(dart.activity);
        RewardedAdapter ad = (RewardedAdapter) driver.load(RewardedAdapter.class, "unit-1", new HashMap<>(Map.of("", "unit-1")));
        RewardedAd.load(dart.activity, "unit-1", new AdRequest.Builder().build(), new RewardedLoadListener(ad));
        shadowOf(Looper.getMainLooper()).idle();
        driver.show(ad);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // loaded, then the show's events on the rewarded base: rewarded (onResume), closed, the impression told late
        assertEquals("[loaded, resume, closed, show]", driver.events.toString());
    }

    @Test
    public void destroyWithoutALoadedAd() {
        // the load stopped at the hidden class, so there is no ad to release
        AdapterDriver driver = new AdapterDriver(dart.activity);
        ((RewardedAdapter) driver.load(RewardedAdapter.class, "unit-1", new HashMap<>(Map.of("", "unit-1")))).destroy();
        ((RewardedInterstitialAdapter) driver.load(RewardedInterstitialAdapter.class, "unit-1", new HashMap<>(Map.of("", "unit-1")))).destroy();
    }
}
