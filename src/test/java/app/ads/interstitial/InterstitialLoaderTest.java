package app.ads.interstitial;

import static app.adapter.registry.client.page.loader.PageLoaderTest.item;
import static app.adapter.registry.client.page.loader.PageLoaderTest.page;
import static app.adapter.registry.client.page.loader.PageLoaderTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.adapter.registry.client.page.loader.PageLoaderTest;
import com.ai.aigc_avatars.DartSide;
import sdk.core.runtime.base.module.AdError2;

/** An interstitial requested through InterstitialLoader runs the page's waterfall and answers its listener once. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialLoaderTest {
    private final List<Object> answers = new ArrayList<>();

    private final RewardAdCallback callback = new RewardAdCallback() {
        public void onInterstitialAdLoaded() { answers.add("loaded"); }
        public void onAdFailed(AdError2 error) { answers.add(error); }
        public void onAdShowFailed(AdError2 error) { answers.add(error); }
        public void onAdOpened() { }
        public void onRewardEarned() { }
        public void onAdClosed() { }
        public void onAdClicked() { }
        public void onAdCompleted() { }
        public void onAdDismissed() { }
    };

    @After
    public void after() {
        PageLoaderTest.forgetNetworkStart();
    }

    @Test
    public void requestedInterstitialLoadsThroughThePageWaterfall() throws Exception {
        DartSide.start();
        PageLoaderTest.registerInMobi();
        page("il-home", 5000, item("inmobi", "2001"));
        InterstitialLoader loader = new InterstitialLoader("il-home");
        loader.requestAd(new AdLoaderState(), callback);
        run(12);
        assertEquals(1, answers.size());
        assertEquals("loaded", answers.get(0));
        assertEquals("2001", loader.getEntry().getRequest().getPageName());
    }

    @Test
    public void emptyPageFailsAndShowWithoutAnAdFails() throws Exception {
        page("il-empty", 1000);
        InterstitialLoader loader = new InterstitialLoader("il-empty");
        loader.requestAd(new AdLoaderState(), callback);
        run(3);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0) instanceof AdError2);
        loader.showAd(null, callback);
        assertEquals(2, answers.size());
        assertTrue(answers.get(1) instanceof AdError2);
    }
}
