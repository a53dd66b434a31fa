package app.ads.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.lifecycle.tracker.AppContext;
import com.ai.aigc_avatars.DartSide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ads.sdk.adapters.unity.UnityFullscreenAd;
import app.ads.sdk.core.base.adapter.NetworkAdapter;
import app.ads.sdk.core.model.formats.fullscreen.AdNetworkBase;

/** The Unity adapters on the started app: load a placement, show it, report its events. */
@RunWith(RobolectricTestRunner.class)
public class UnityAdaptersTest {
    private final DartSide app = DartSide.start();

    {
        // the runtime holder follows the first started app of the test JVM: hand it this activity
        AppContext.getInstance().onActivityResumed(app.activity);
    }
    private final List<String> events = new ArrayList<>();

    @After
    public void forgetSdkStarts() {
        // the networks' names are hidden strings (all ""): one network's start would count for all
        AppContext.readyStates.clear();
        AppContext.pendingStates.clear();
    }

    private final NetworkAdapter.LoadListener loads = new NetworkAdapter.LoadListener() {
        @Override public void onLoaded(Object ad) { events.add("loaded"); }
        @Override public void onError(String code, String message) { events.add("failed"); }
    };

    private void listen(NetworkAdapter adapter) {
        adapter.adListener = new NetworkAdapter.AdListener() {
            @Override public void onShown() { events.add("shown"); }
            @Override public void onRewarded() { events.add("reward"); }
            @Override public void onClosed() { events.add("closed"); }
        };
    }

    @Test
    public void rewardedAndBannerLoadAndShow() {
        UnityRewardedAdapter rewarded = new UnityRewardedAdapter();
        listen(rewarded);
        rewarded.load("rewarded-1", new HashMap<>(), loads);
        shadowOf(Looper.getMainLooper()).idle();
        rewarded.show(app.activity);
        assertEquals("[loaded, shown, reward, closed]", events.toString());

        events.clear();
        UnityBannerAdapter banner = new UnityBannerAdapter();
        listen(banner);
        banner.load("banner-1", new HashMap<>(), loads);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(banner.getAdView());
        banner.getAdView();
        assertEquals("[loaded, shown]", events.toString());
    }

    @Test
    public void fullscreenAdCompletesItsShow() {
        UnityFullscreenAd ad = new UnityFullscreenAd();
        ad.adUnitId = "video-1";
        ad.loadCallback = new AdNetworkBase.LoadCallback() {
            @Override public void onLoaded(Object loaded) { events.add("loaded"); }
            @Override public void onError(String code, String message) { events.add("failed"); }
        };
        ad.showCallback = new AdNetworkBase.ShowCallback() {
            @Override public void onShown() { events.add("shown"); }
            @Override public void onCompleted() { events.add("completed"); }
            @Override public void onClosed() { events.add("closed"); }
        };
        ad.initialize(new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();
        ad.showAd(app.activity);
        assertEquals("[loaded, shown, completed, closed]", events.toString());
    }

    @Test
    public void aRewardedLoadWithoutPlacementFails() {
        new UnityRewardedAdapter().load("", new HashMap<>(), loads);
        assertEquals("[failed]", events.toString());
    }
}
