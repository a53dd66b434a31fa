package app.ads.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ai.aigc_avatars.DartSide;

import app.lifecycle.tracker.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adsdk.mediation.sdk.core.ads.network.interstitial.AdNetworkBase;
import adsdk.mediation.sdk.core.ads.network.nativead.AdAdapter;
import app.ads.core.network.mediation.LoadListener;
import app.ads.core.network.mediation.banner.BannerAdBase;
import app.ads.sdk.core.base.provider.fullscreen.AdProvider;
import app.ads.sdk.core.base.provider.nativeads.BaseNativeAd;
import sdk.core.runtime.base.module.AdError2;

/** The Google adapters as MediationManager names them: each loads a unit, reports it and shows it. */
@RunWith(RobolectricTestRunner.class)
public class AdMobAdaptersTest {

    private final DartSide app = DartSide.start();

    {
        // the adapters take the foreground activity from the app's runtime holder
        AppContext.getInstance().onActivityResumed(app.activity);
    }
    private final List<Object> events = new ArrayList<>();

    private final LoadListener loads = new LoadListener() {
        @Override public void onLoaded(Object ad) { events.add(ad == null ? "loaded" : ad); }
        @Override public void onError(String code, String message) { events.add("failed " + code); }
    };

    /** The adapter class MediationManager registers, made as the registry makes it. */
    @SuppressWarnings("unchecked")
    private <T> T adapter(String name) throws Exception {
        return (T) Class.forName(name).getDeclaredConstructor().newInstance();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adManagerInterstitialLoadsAndShows() throws Exception {
        AdNetworkBase ad = adapter("app.ads.admob.AdManagerInterstitial");
        ad.adUnitId = "unit";
        ad.callback = loads;
        ad.listener = new AdNetworkBase.Listener() {
            @Override public void onAdFailedToShow(AdError2 error) { events.add("show failed"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdDismissed() { events.add("dismissed"); }
            @Override public void onAdImpression() { events.add("impression"); }
        };
        ad.load(new HashMap<>());
        idle();
        ad.show(app.activity);
        assertEquals(List.of("loaded", "impression", "dismissed"), events);
    }

    @Test
    public void appOpenLoadsAndShows() throws Exception {
        AdProvider ad = adapter("app.ads.admob.AppOpenAdProvider");
        ad.adUnitId = "unit";
        ad.callback = loads;
        ad.listener = new AdProvider.Listener() {
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdDismissed() { events.add("dismissed"); }
            @Override public void onAdShowFailed(AdError2 error) { events.add("show failed"); }
            @Override public void onAdShown() { events.add("shown"); }
        };
        ad.initialize(new HashMap<>());
        idle();
        ad.show(app.activity);
        assertEquals(List.of("loaded", "shown", "dismissed"), events);
    }

    @Test
    public void appOpenWithoutAUnitFailsAtOnce() throws Exception {
        AdProvider ad = adapter("app.ads.admob.AppOpenAdProvider");
        ad.callback = loads;
        ad.initialize(null);
        assertEquals(List.of("failed "), events);
    }

    @Test
    public void bannerLoadsAndReportsItsImpression() throws Exception {
        BannerAdBase ad = adapter("app.ads.admob.AdManagerBannerAdapter");
        ad.adUnitId = "unit";
        ad.loadListener = loads;
        ad.listener = new BannerAdBase.Listener() {
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onShown() { events.add("shown"); }
            @Override public void onShowFailed(String message) { events.add("show failed"); }
            @Override public void onImpression() { events.add("impression"); }
        };
        ad.loadAd(new HashMap<>());
        idle();
        assertEquals("loaded", events.get(0));
        assertNotNull(ad.getAdView());
    }

    @Test
    public void nativeLoadsItsAssets() throws Exception {
        AdAdapter ad = adapter("app.ads.admob.AdManagerBanner");
        ad.adUnitId = "unit";
        ad.callback = loads;
        ad.load(new HashMap<>());
        idle();
        assertEquals(1, events.size());
        assertNotNull(((BaseNativeAd) events.get(0)).getTitle());
    }
}
