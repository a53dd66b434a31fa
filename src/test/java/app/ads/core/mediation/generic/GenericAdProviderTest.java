package app.ads.core.mediation.generic;

import static app.adapter.registry.client.page.loader.PageLoaderTest.item;
import static app.adapter.registry.client.page.loader.PageLoaderTest.page;
import static app.adapter.registry.client.page.loader.PageLoaderTest.register;
import static app.adapter.registry.client.page.loader.PageLoaderTest.run;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.sdk.loader.AdEventListener;
import ad.sdk.loader.AdListener2;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import app.ads.reward.bridge.RewardAdLoaderTest;
import com.ai.aigc_avatars.DartSide;

/** The generic provider loads and shows through the reward bridge (RewardAd on the page waterfall). */
@RunWith(RobolectricTestRunner.class)
public class GenericAdProviderTest {
    private final List<String> events = new ArrayList<>();

    @Test
    public void loadsThroughTheRewardBridgeAndShowsToItsClose() throws Exception {
        DartSide dart = DartSide.start();
        register("gen-net", RewardAdLoaderTest.PlayingAdapter.class);
        page("gen-home", 5000, item("gen-net", "2003"));
        GenericAdProvider provider = new GenericAdProvider("gen-home");
        provider.addResultListener(new AdListener2() {
            public void onResult(ReportParams info) { events.add("failed"); }
            public void onAdLoaded() { events.add("loaded"); }
        });
        provider.setParams(new GenericAdRequest());
        run(6);
        assertEquals(Arrays.asList("loaded"), events);
        provider.addListener(new AdEventListener() {
            public void onAdStart(ReportContext ad) { events.add("opened"); }
            public void onAdLoad(ReportContext ad) { }
            public void onAdClosed(ReportContext ad) { }
            public void onAdReward(ReportContext ad) { }
            public void onAdError(ReportParams error) { events.add("error"); }
            public void onAdImpression(ReportContext ad) { }
            public void onAdExpired(ReportContext ad) { events.add("closed"); }
        });
        provider.show(dart.activity);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("loaded", "opened", "closed"), events);
    }
}
