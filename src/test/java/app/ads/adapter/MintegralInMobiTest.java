package app.ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.ai.aigc_avatars.DartSide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.lifecycle.tracker.AppContext;
import app.sdk.sdk.core.model.Attribute;
import misadex.mediation.sdk.adapters.inmobi.InMobiBannerAdapter;
import misadex.mediation.sdk.core.ads.base.banner.BannerAdBase;
import renbezo.mediation.core.sdk.internal.adapter.base.AdAdapter;
import renbezo.mediation.core.sdk.internal.adapter.base.LoadedAd;
import renbezo.mediation.core.sdk.internal.adapter.rewarded.BaseInterstitialAdapter;

/** The Mintegral rewarded and InMobi banner adapters on the started app: load, show, report. */
@RunWith(RobolectricTestRunner.class)
public class MintegralInMobiTest {
    private final DartSide app = DartSide.start();
    private final List<String> events = new ArrayList<>();

    {
        Attribute config = new Attribute();
        config.setKey("key-1");
        config.setValue("app-1");
        config.onValueChange("id-key");
        AppContext.loaderConfigs.put("", config);
    }

    private void settle() {
        long end = SystemClock.uptimeMillis() + 3000;
        while (events.isEmpty() && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @After
    public void forgetSdkStarts() {
        // the networks' names are hidden strings (all ""): one network's start would count for all
        AppContext.readyStates.clear();
        AppContext.pendingStates.clear();
    }

    @Test
    public void mintegralRewardedLoadsAndPaysItsReward() {
        RewardVideoAdapter rewarded = new RewardVideoAdapter();
        rewarded.adUnitConfig = "app-1|unit-1";
        rewarded.loadListener = new AdAdapter.LoadListener() {
            @Override public void onSuccess(LoadedAd ad) { events.add("loaded"); }
            @Override public void onError(String code, String message) { events.add("failed"); }
        };
        rewarded.rewardListener = new BaseInterstitialAdapter.RewardListener() {
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onRewarded() { events.add("reward"); }
            @Override public void onRewardedVideoAdClosed() { events.add("closed"); }
        };
        rewarded.init(new HashMap<>());
        settle();
        rewarded.show(app.activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("loaded", events.get(0));
        assertEquals(true, events.contains("reward"));
    }

    @Test
    public void inMobiBannerLoadsItsView() {
        InMobiBannerAdapter banner = new InMobiBannerAdapter();
        banner.adUnitId = "1234";
        banner.callback = new BannerAdBase.Callback() {
            @Override public void onLoaded(Object ad) { events.add("loaded"); }
            @Override public void onError(String code, String message) { events.add("failed"); }
        };
        banner.requestAd(new HashMap<>());
        settle();
        assertEquals("[loaded]", events.toString());
        assertNotNull(banner.getView());
    }
}
