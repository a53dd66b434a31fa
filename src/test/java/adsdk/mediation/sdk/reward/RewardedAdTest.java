package adsdk.mediation.sdk.reward;

import static app.adapter.registry.client.page.loader.PageLoaderTest.item;
import static app.adapter.registry.client.page.loader.PageLoaderTest.page;
import static app.adapter.registry.client.page.loader.PageLoaderTest.run;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

import ads.loader.RewardedAdapter;
import app.adapter.registry.client.page.loader.PageLoaderTest;
import app.ads.facebook.FacebookRewardedInterstitialAdapter;
import app.ads.sdk.AdapterDriver;

/** The ads/loader rewarded adapter loads its unit through the adsdk RewardedAd (the page waterfall, here a Meta rewarded interstitial) and shows it on the current screen, made by the registry's factory. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {
    @Test
    public void rewardedAdapterLoadsThroughThePageAndShows() throws Exception {
        AdapterDriver driver = AdapterDriver.started();
        PageLoaderTest.register("meta-ri", FacebookRewardedInterstitialAdapter.class);
        page("ra-home", 5000, item("meta-ri", "4001"));
        // made by the registry's factory; the unit's key is hidden: ""
        RewardedAdapter adapter = (RewardedAdapter) driver.load(RewardedAdapter.class, "ra-home", new HashMap<>(Collections.singletonMap("", "ra-home")));
        run(12);
        assertEquals("[loaded]", driver.events.toString());
        assertEquals("4001", adapter.getAdId());
        // shown, rewarded (the rewarded base's onResume), closed
        assertEquals("[loaded, show, resume, closed]", driver.show(adapter).toString());
    }
}
