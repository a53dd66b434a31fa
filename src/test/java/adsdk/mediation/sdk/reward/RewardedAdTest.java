package adsdk.mediation.sdk.reward;

import static app.adapter.registry.client.page.loader.PageLoaderTest.item;
import static app.adapter.registry.client.page.loader.PageLoaderTest.page;
import static app.adapter.registry.client.page.loader.PageLoaderTest.run;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapter.registry.client.page.loader.PageLoaderTest;
import com.ai.aigc_avatars.DartSide;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdEventListener;
import sdk.core.runtime.base.module.AdLoadListener;
import sdk.core.runtime.base.module.loader.fullscreen.AdNetworkAd;

/** A rewarded interstitial loads through the page waterfall, shows on the current screen and reports its show once. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {
    /** A rewarded-interstitial adapter on the runtime's base: loads at once; its show is shown, rewarded, closed. */
    public static class ShownAd extends AdNetworkAd {
        public String getAppVersion() { return ""; }
        public String getUrl() { return ""; }
        public void finish() { }
        public boolean isEnabled() { return true; }
        public void fill(Map<String, Object> result) { requestCallback.onSuccess(null); }
        public void doLoad(Activity activity) {
            listener.onShow();
            listener.onResume();
            listener.onPause();
        }
    }

    private final List<Object> events = new ArrayList<>();

    @Test
    public void rewardedAdLoadsThroughThePageAndShows() throws Exception {
        DartSide.start();
        PageLoaderTest.register("shown", ShownAd.class);
        page("ra-home", 5000, item("shown", "4001"));
        RewardedAd ad = new RewardedAd("ra-home");
        ad.setCallback(new AdLoadListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdResponse(AdError2 error) { events.add(error); }
        });
        ad.setAdListener(new AdEventListener() {
            public void onAdError(AdError2 error) { events.add(error); }
            public void onAdClick() { events.add("click"); }
            public void onAdImpression() { events.add("impression"); }
            public void onAdClose() { events.add("close"); }
            public void onAdShow() { events.add("show"); }
            public void onAdComplete() { events.add("complete"); }
            public void onAdTimeout() { events.add("timeout"); }
        });
        ad.requestAd();
        run(12);
        assertEquals("[loaded]", events.toString());
        assertEquals("4001", ad.getAdUnitId());

        ad.start();
        ShadowLooper.idleMainLooper();
        assertEquals("[loaded, show, complete, close]", events.toString());
    }
}
