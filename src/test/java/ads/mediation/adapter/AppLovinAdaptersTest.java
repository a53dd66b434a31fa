package ads.mediation.adapter;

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

import ads.mediation.sdk.core.ad.base.AdapterBase;
import app.ads.mediation.core.common.ad.FullscreenAdBase;
import app.lifecycle.tracker.AppContext;

/** The AppLovin MAX adapters of ads/mediation on the started app: load a unit, show it, report. */
@RunWith(RobolectricTestRunner.class)
public class AppLovinAdaptersTest {
    private final DartSide app = DartSide.start();
    private final List<String> events = new ArrayList<>();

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

    private void load(AdapterBase adapter, String unit) {
        adapter.adUnitId = unit;
        adapter.requestCallback = new AdapterBase.RequestCallback() {
            @Override public void onLoadSuccess(Object ad) { events.add("loaded"); }
            @Override public void onLoadFailure(String code, String message) { events.add("failed"); }
        };
        adapter.callback = new AdapterBase.Callback() {
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onRewarded() { events.add("reward"); }
            @Override public void onRewardedVideoAdClosed() { events.add("closed"); }
        };
        adapter.initialize(new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialRewardedAndBannerLoadAndShow() {
        AppLovinInterstitialAdapter interstitial = new AppLovinInterstitialAdapter();
        interstitial.adUnitId = "inter-1";
        interstitial.requestCallback = new FullscreenAdBase.RequestCallback() {
            @Override public void onSuccess(Object ad) { events.add("loaded"); }
            @Override public void onError(String code, String message) { events.add("failed"); }
        };
        interstitial.listener = new FullscreenAdBase.Listener() {
            @Override public void onAdDisplayed() { events.add("shown"); }
            @Override public void onAdHidden() { events.add("hidden"); }
        };
        interstitial.load(new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();
        interstitial.show(app.activity);
        shadowOf(Looper.getMainLooper()).idle();
        // a hidden ad has the next one loaded
        assertEquals("[loaded, shown, hidden, loaded]", events.toString());

        events.clear();
        RewardedAdapter rewarded = new RewardedAdapter();
        load(rewarded, "reward-1");
        rewarded.showAd(app.activity);
        assertEquals("[loaded, shown, reward, closed]", events.toString());

        events.clear();
        BannerAdapter banner = new BannerAdapter();
        load(banner, "banner-1");
        assertNotNull(banner.getAdView());
        assertEquals("loaded", events.get(0));
    }

    @Test
    public void aRewardedUnitNotLoadedFailsToShow() {
        RewardedAdapter rewarded = new RewardedAdapter();
        rewarded.callback = new AdapterBase.Callback() {
            @Override public void onAdShowFailed(String code, String message) { events.add("show failed"); }
        };
        rewarded.showAd(app.activity);
        assertEquals("[show failed]", events.toString());
    }
}
