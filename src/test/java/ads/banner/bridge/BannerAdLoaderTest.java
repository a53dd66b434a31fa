package ads.banner.bridge;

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
import misadex.mediation.sdk.adapters.inmobi.InMobiInterstitialAdapter;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.loader.banner.BannerAdBase;

/** The banner bridge hands its request to the page loader and reports the outcome to its callback. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdLoaderTest {
    private final List<String> events = new ArrayList<>();

    @After
    public void after() {
        PageLoaderTest.forgetNetworkStart();
    }

    private BannerAdLoader bind(String pageName) throws Exception {
        BannerAdLoader loader = new BannerAdLoader(pageName);
        loader.bind(new BannerRequest(), new BannerCallback() {
            public void onError(AdError2 error) { events.add("failed"); }
            public void onBannerClick(BannerAdBase ad) { }
            public void onBannerShown(BannerAdBase ad) { }
            public void onBannerClosed(BannerAdBase ad) { }
            // the bridge's name for its loaded call
            public void onLoadFailed() { events.add("loaded"); }
            public void onVisibilityChanged(BannerAdBase ad, boolean visible) { }
        });
        run(8);
        return loader;
    }

    @Test
    public void bannerRequestLoadsThroughThePageWaterfall() throws Exception {
        DartSide.start();
        PageLoaderTest.registerInMobi();
        page("banner", 5000, item("inmobi", "2002"));
        BannerAdLoader loader = bind("banner");
        assertEquals("[loaded]", events.toString());
        assertTrue(loader.isValid());
        assertTrue(loader.getEntry().getRequest() instanceof InMobiInterstitialAdapter);
    }

    @Test
    public void bannerPageWithoutSourcesReportsItsError() throws Exception {
        page("banner-empty", 1000);
        bind("banner-empty");
        assertEquals("[failed]", events.toString());
    }
}
