package vungle.adapter;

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

import adsdk.mediation.core.api.common.base.NetworkAdBase;
import adsdk.mediation.core.api.common.base.banner.BannerAdBase;
import adsdk.mediation.core.api.common.base.interstitial.InterstitialShowListener;
import adsdk.mediation.core.api.common.base.rewarded.RewardedShowListener;
import app.lifecycle.tracker.AppContext;
import app.sdk.sdk.core.model.Attribute;

/** The Vungle adapters on the started app: SDK start, load on the executor, play, report. */
@RunWith(RobolectricTestRunner.class)
public class VungleAdaptersTest {
    private final DartSide app = DartSide.start();
    private final List<String> events = new ArrayList<>();

    @After
    public void forgetSdkStarts() {
        // the networks' names are hidden strings (all ""): one network's start would count for all
        AppContext.readyStates.clear();
        AppContext.pendingStates.clear();
    }

    private void load(NetworkAdBase adapter, String unit) {
        Attribute config = new Attribute();
        config.setKey("vungle-app");
        AppContext.loaderConfigs.put(VungleSdkManager.getInstance().getName(), config);
        adapter.placementId = unit;
        adapter.loadListener = new NetworkAdBase.LoadListener() {
            @Override public void onLoaded(Object ad) { events.add("loaded"); }
            @Override public void onFailed(String code, String message) { events.add("failed"); }
        };
        adapter.load(new HashMap<>());
        long end = SystemClock.uptimeMillis() + 3000;
        while (events.isEmpty() && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void interstitialAndRewardedPlay() {
        VungleInterstitialAdapter interstitial = new VungleInterstitialAdapter();
        load(interstitial, "inter-1");
        interstitial.showListener = new InterstitialShowListener() {
            @Override public void onClose() { events.add("start"); }
            @Override public void onReady() { events.add("end"); }
        };
        interstitial.show(app.activity);
        assertEquals("[loaded, start, end]", events.toString());

        events.clear();
        VungleRewardedAdapter rewarded = new VungleRewardedAdapter();
        load(rewarded, "reward-1");
        rewarded.showListener = new RewardedShowListener() {
            @Override public void onResume() { events.add("reward"); }
            @Override public void onRewardedVideoAdClosed() { events.add("closed"); }
        };
        rewarded.show(app.activity);
        assertEquals("[loaded, reward, closed]", events.toString());
    }

    @Test
    public void bannerLogsItsImpression() {
        VungleBannerAdapter banner = new VungleBannerAdapter();
        load(banner, "banner-1");
        banner.listener = new BannerAdBase.BannerListener() {
            @Override public void onImpression() { events.add("impression"); }
        };
        assertNotNull(banner.getBannerView());
        assertEquals("[loaded, impression]", events.toString());
    }

    @Test
    public void anUnloadedPlacementFailsToShow() {
        VungleInterstitialAdapter interstitial = new VungleInterstitialAdapter();
        interstitial.placementId = "never-loaded";
        interstitial.showListener = new InterstitialShowListener() {
            @Override public void onShowFailed(String code, String message) { events.add("show failed"); }
        };
        interstitial.show(app.activity);
        assertEquals("[show failed]", events.toString());
    }
}
