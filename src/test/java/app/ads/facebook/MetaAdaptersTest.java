package app.ads.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import app.lifecycle.tracker.AppContext;
import com.ai.aigc_avatars.DartSide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ads.mediation.core.common.ad.FullscreenAdBase;
import app.ads.sdk.core.mediation.base.MediationAdapter;
import app.ads.sdk.core.mediation.base.interstitial.AdNetworkBase;
import app.ads.sdk.core.model.formats.nativead.BaseNativeAd;
import app.ads.sdk.core.model.formats.nativead.NativeViewBinder;

/** The Meta adapters on the started app, made by the class names the mediation start registers. */
@RunWith(RobolectricTestRunner.class)
public class MetaAdaptersTest {
    private final DartSide app = DartSide.start();

    {
        // the runtime holder follows the first started app of the test JVM: hand it this activity
        AppContext.getInstance().onActivityResumed(app.activity);
    }
    private final List<Object> events = new ArrayList<>();

    @After
    public void forgetSdkStarts() {
        // the networks' names are hidden strings (all ""): one network's start would count for all
        AppContext.readyStates.clear();
        AppContext.pendingStates.clear();
    }

    private <T> T make(String name) throws Exception {
        return (T) Class.forName(name).getDeclaredConstructor().newInstance();
    }

    private void load(MediationAdapter adapter, String unit) {
        adapter.placementId = unit;
        adapter.loadCallback = new MediationAdapter.LoadCallback() {
            @Override public void onLoaded(Object ad) { events.add(ad == null ? "loaded" : ad); }
            @Override public void onError(String code, String message) { events.add("failed"); }
        };
        adapter.listener = new MediationAdapter.Listener() {
            @Override public void onAdDisplayed() { events.add("shown"); }
            @Override public void onAdHidden() { events.add("hidden"); }
        };
        adapter.load(new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialNativeAndBannerLoadAndShow() throws Exception {
        AdNetworkBase interstitial = make("app.ads.facebook.InterstitialAdapter");
        load(interstitial, "unit-1");
        interstitial.show(app.activity);
        assertEquals("[loaded, shown, hidden]", events.toString());

        events.clear();
        load(make("app.ads.facebook.NativeAdapter"), "unit-2");
        BaseNativeAd ad = (BaseNativeAd) events.get(0);
        ad.adListener = new BaseNativeAd.AdListener() {
            @Override public void onAdClicked(Object clicked) { events.add("click"); }
            @Override public void onAdImpression() { events.add("impression"); }
        };
        NativeViewBinder binder = new NativeViewBinder();
        binder.layoutView = new FrameLayout(app.activity);
        assertNotNull(ad.getView(binder));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("impression", events.get(1));

        events.clear();
        BannerAdapter banner = new BannerAdapter();
        load(banner, "unit-3");
        assertEquals("[loaded, shown]", events.toString());
        assertNotNull(banner.getView());
    }

    @Test
    public void rewardedFormatsReportTheirReward() {
        FullscreenAdBase[] adapters = {new FacebookRewardedVideoAdapter(), new FacebookRewardedInterstitialAdapter()};
        for (FullscreenAdBase adapter : adapters) {
            events.clear();
            adapter.adUnitId = "unit-4";
            adapter.requestCallback = new FullscreenAdBase.RequestCallback() {
                @Override public void onSuccess(Object ad) { events.add("loaded"); }
                @Override public void onError(String code, String message) { events.add("failed"); }
            };
            adapter.listener = new FullscreenAdBase.Listener() {
                @Override public void onRewardedVideoCompleted() { events.add("reward"); }
                @Override public void onRewardedInterstitialCompleted() { events.add("reward"); }
                @Override public void onRewardedVideoAdClosed() { events.add("closed"); }
                @Override public void onRewardedInterstitialClosed() { events.add("closed"); }
            };
            adapter.load(new HashMap<>());
            shadowOf(Looper.getMainLooper()).idle();
            adapter.show(app.activity);
            assertEquals(adapter.getClass().getName(), "[loaded, reward, closed]", events.toString());
        }
    }

    @Test
    public void aLoadWithoutPlacementFails() {
        load(new InterstitialAdapter(), "");
        assertEquals("[failed]", events.toString());
    }
}
