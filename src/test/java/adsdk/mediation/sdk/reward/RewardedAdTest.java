package adsdk.mediation.sdk.reward;

import static app.adapter.registry.client.page.loader.PageLoaderTest.item;
import static app.adapter.registry.client.page.loader.PageLoaderTest.page;
import static app.adapter.registry.client.page.loader.PageLoaderTest.run;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.loader.RewardedAdapter;
import app.adapter.registry.client.page.loader.PageLoaderTest;
import app.ads.facebook.FacebookRewardedInterstitialAdapter;
import app.ads.sdk.loader.interstitial.BaseInterstitialAdapter;
import app.lifecycle.tracker.AppContext;
import com.ai.aigc_avatars.DartSide;

/** The ads/loader rewarded adapter loads its unit through the adsdk RewardedAd (the page waterfall, here a Meta rewarded interstitial) and shows it on the current screen. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {
    private final List<Object> events = new ArrayList<>();

    @Test
    public void rewardedAdapterLoadsThroughThePageAndShows() throws Exception {
        DartSide dart = DartSide.start();
        // AppContext follows the first test's Application only (one per process in the app)
        AppContext.getInstance().onActivityResumed(dart.activity);
        PageLoaderTest.register("meta-ri", FacebookRewardedInterstitialAdapter.class);
        page("ra-home", 5000, item("meta-ri", "4001"));
        RewardedAdapter adapter = new RewardedAdapter();
        adapter.loadListener = new BaseInterstitialAdapter.LoadListener() {
            public void onLoaded(Object ad) { events.add("loaded"); }
            public void onLoadFailed(String code, String message) { events.add("failed"); }
        };
        adapter.showListener = new BaseInterstitialAdapter.ShowListener() {
            public void onAdShown() { events.add("shown"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdCompleted() { events.add("completed"); }
            public void onAdShowFailed(String code, String message) { events.add("showFailed"); }
            public void onRewardedVideoAdClosed() { events.add("rewardClosed"); }
        };
        // the unit's key is hidden: ""
        adapter.load(Collections.singletonMap("", "ra-home"));
        run(12);
        assertEquals("[loaded]", events.toString());
        assertEquals("4001", adapter.getAdId());

        adapter.show(dart.activity);
        ShadowLooper.idleMainLooper();
        assertEquals("[loaded, shown, completed, rewardClosed]", events.toString());
    }
}
