package renbezo.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ai.aigc_avatars.DartSide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.lifecycle.tracker.AppContext;
import misadex.common.base.ads.preload.RequestCallback;
import renbezo.mediation.sdk.adapters.applovin.AppLovinRewardedAd;
import renbezo.mediation.sdk.adapters.applovin.BannerAdapter;
import renbezo.mediation.sdk.adapters.applovin.InterstitialAdapter;
import renbezo.mediation.sdk.core.ads.base.ZoneAdBase;
import renbezo.mediation.sdk.core.ads.base.fullscreen.AdEventListener;
import sdk.core.runtime.base.module.loader.Task2;
import sdk.core.runtime.base.module.loader.rewarded.RewardedAdListener;

/** The renbezo AppLovin adapters on the started app: load a zone, show it, report its events. */
@RunWith(RobolectricTestRunner.class)
public class RenbezoAppLovinTest {
    private final DartSide app = DartSide.start();
    private final List<String> events = new ArrayList<>();
    private final RequestCallback request = new RequestCallback() {
        @Override public void onSuccess(Task2 response) { events.add("loaded"); }
        @Override public void onError(String code, String message) { events.add("failed"); }
    };

    {
        // the runtime holder follows the first started app of the test JVM: hand it this activity
        AppContext.getInstance().onActivityResumed(app.activity);
    }

    @After
    public void forgetSdkStarts() {
        // the networks' names are hidden strings (all ""): one network's start would count for all
        AppContext.readyStates.clear();
        AppContext.pendingStates.clear();
    }

    private void load(ZoneAdBase adapter, String zone) {
        adapter.zoneId = zone;
        adapter.callback = request;
        adapter.eventListener = new AdEventListener() {
            @Override public void onShown() { events.add("shown"); }
            @Override public void onHidden() { events.add("hidden"); }
        };
        adapter.initialize(new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialAndBannerLoadAndShow() {
        InterstitialAdapter interstitial = new InterstitialAdapter();
        load(interstitial, "zone-1");
        interstitial.showAd(app.activity);
        assertEquals("[loaded, shown, hidden]", events.toString());

        events.clear();
        BannerAdapter banner = new BannerAdapter();
        load(banner, "zone-2");
        assertNotNull(banner.getView());
        assertEquals("loaded", events.get(0));
    }

    @Test
    public void rewardedReportsItsReward() {
        AppLovinRewardedAd rewarded = new AppLovinRewardedAd();
        rewarded.setPageName("zone-3");
        rewarded.reportResult(new HashMap<>(), request);
        shadowOf(Looper.getMainLooper()).idle();
        rewarded.start(app.activity, new RewardedAdListener() {
            @Override public void onStop() { events.add("click"); }
            @Override public void onRewardedVideoAdClosed() { events.add("closed"); }
            @Override public void onShow() { events.add("shown"); }
            @Override public void onResume() { events.add("reward"); }
            @Override public void onPause() { }
            @Override public void onEvent(String code, String message) { events.add("error"); }
        });
        assertEquals("loaded", events.get(0));
        assertEquals(true, events.contains("reward"));
        assertEquals("closed", events.get(events.size() - 1));
    }

    @Test
    public void aZoneLessLoadFails() {
        load(new InterstitialAdapter(), "");
        assertEquals("[failed]", events.toString());
    }
}
