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
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ads.loader.core.report.ReportParams;
import ads.mediation.sdk.core.rewarded.BaseRewardedAdapter;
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
        RewardedInterstitialAdapter ad = (RewardedInterstitialAdapter) Class.forName(RewardedInterstitialAdapter.class.getName()).getDeclaredConstructor().newInstance();
        ad.loadCallback = new BaseRewardedAdapter.LoadCallback() {
            @Override public void onAdLoaded(Object loaded) { events.add("loaded"); }
            @Override public void onAdLoadFailed(String code, String message) { events.add("failed"); }
        };
        ad.callback = new BaseRewardedAdapter.ShowCallback() {
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onRewardedVideoAdClosed() { events.add("closed"); }
            @Override public void onAdShowFailed(String code, String message) { events.add("show failed"); }
        };
        ad.listener = new BaseRewardedAdapter.RewardListener() {
            @Override public void onRewarded() { events.add("rewarded"); }
            @Override public void onError(String code, ReportParams error) { events.add("error"); }
        };
        ad.load(Map.of("", "unit-1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isReady());
        ad.showAd(dart.activity);
        assertEquals(List.of("error"), events);

        events.clear();
        int tracked = Adjust.tracked.size();
        RewardedInterstitialAd.load(dart.activity, "unit-1", new AdRequest.Builder().build(), new RewardedInterstitialLoadListener(ad));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isReady());
        ad.showAd(dart.activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("loaded", "logged", "rewarded", "closed", "shown"), events);
        // the paid event's bundle reaches the analytics tracker; the revenue pool then reads its
        // prefs, whose name and keys are hidden (""): the analytics SDK's int under that key (and its
        // own float, date and total under one key) fail its typed reads, so Adjust is not reached
        assertEquals(tracked, Adjust.tracked.size());
    }
}
