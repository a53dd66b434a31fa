package app.ads.reward.bridge;

import static app.adapter.registry.client.page.loader.PageLoaderTest.item;
import static app.adapter.registry.client.page.loader.PageLoaderTest.page;
import static app.adapter.registry.client.page.loader.PageLoaderTest.register;
import static app.adapter.registry.client.page.loader.PageLoaderTest.run;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.ads.reward.core.api.adapter.interstitial.AdShowListener;
import app.ads.reward.core.api.adapter.interstitial.BaseInterstitialAdapter;
import com.ai.aigc_avatars.DartSide;
import sdk.core.runtime.base.module.AdError2;

/** A rewarded ad through RewardAdLoader: the page waterfall answers once, the show's events reach the callback. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdLoaderTest {
    /** A rewarded network adapter that loads at once and plays its video through to the close. */
    public static class PlayingAdapter extends BaseInterstitialAdapter {
        public String getAppVersion() { return ""; }
        public String getUrl() { return ""; }
        public void finish() { }
        public boolean isEnabled() { return true; }
        public void fill(Map<String, Object> result) { requestCallback.onSuccess(null); }
        public void showAd(Activity activity, AdShowListener listener) {
            listener.onAdOpened();
            listener.onRewardedVideoAdClosed();
        }
    }

    private final List<String> events = new ArrayList<>();

    private final RewardAdCallback callback = new RewardAdCallback() {
        public void onVideoStart() { events.add("start"); }
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdClicked() { events.add("clicked"); }
        public void onAdOpened() { events.add("opened"); }
        public void onAdImpression() { events.add("impression"); }
        public void onAdError(AdError2 error) { events.add("error"); }
        public void onAdRewarded(AdError2 error) { events.add("failed"); }
        public void onRewardedVideoAdClosed() { events.add("closed"); }
    };

    private RewardAdLoader request(String pageName, int seconds) throws Exception {
        RewardAdLoader loader = new RewardAdLoader(pageName);
        RewardAdRequest request = new RewardAdRequest();
        request.title = pageName;
        loader.request(request, callback);
        run(seconds);
        return loader;
    }

    @Test
    public void rewardedAdLoadsOnceThenShowsToItsClose() throws Exception {
        DartSide.start();
        register("rw-net", PlayingAdapter.class);
        page("rw-home", 5000, item("rw-net", "2001"));
        RewardAdLoader loader = request("rw-home", 6);
        assertEquals(Arrays.asList("loaded"), events);
        loader.show(null, callback);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("loaded", "opened", "closed"), events);
        assertEquals(true, ((BaseInterstitialAdapter) loader.getEntry().getRequest()).rewardGranted);
    }

    @Test
    public void emptyPageFailsOnceAndItsShowReportsAnError() throws Exception {
        page("rw-empty", 1000);
        RewardAdLoader loader = request("rw-empty", 3);
        assertEquals(Arrays.asList("failed"), events);
        loader.show(null, callback);
        assertEquals(Arrays.asList("failed", "error"), events);
    }

    @Test
    public void showBeforeAnyLoadReportsNotReady() {
        RewardAd ad = new RewardAd("rw-none");
        ad.setCallback(new app.ads.reward.core.api.RewardedAdListener() {
            public void onVideoStart() { events.add("start"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdOpened() { events.add("opened"); }
            public void onAdImpression() { events.add("impression"); }
            public void onAdError(AdError2 error) { events.add("error"); }
            public void onAdClose() { events.add("closed"); }
        });
        ad.show();
        assertEquals(Arrays.asList("error"), events);
    }
}
