package ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.adapter.registry.client.page.loader.PageLoaderTest.item;
import static app.adapter.registry.client.page.loader.PageLoaderTest.page;
import static app.adapter.registry.client.page.loader.PageLoaderTest.run;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.mediation.sdk.loader.base.LoadOptionsBase;
import ads.mediation.sdk.loader.base.NativeAdBase;
import app.adapter.registry.client.page.loader.PageLoaderTest;
import app.ads.adapter2.PangleAppOpenAdapter;
import app.ads.sdk.AdapterDriver;
import app.lifecycle.tracker.AppContext;
import app.sdk.sdk.core.model.Attribute;
import sdk.core.runtime.base.module.loader.AdBase;
import app.ads.sdk.loader.interstitial.BaseInterstitialAdapter;
import renbezo.sdk.core.fullscreen.ActivityAdLoader;
import renbezo.sdk.core.fullscreen.AdShowCallback;
import renbezo.sdk.core.fullscreen.AdWrapper;
import renbezo.sdk.core.nativead.NativeLoadListener;
import renbezo.sdk.core.nativead.NativeLoader;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdLoadListener;

/** The network adapters AppStartup registers, made by the registry's factory: load through the SDK's own page, show, and report the revenue. */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdaptersTest {
    private final List<String> events = new ArrayList<>();

    private static Map<String, Object> unit(String id) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("", id); // the unit's key is a hidden (here empty) string
        return payload;
    }

    /** The Pangle adapters under the given key, with their start config as the mediation server gives it. */
    private static void pangle(String key, Class<?> adapter) {
        PageLoaderTest.register(key, adapter);
        Attribute config = new Attribute();
        config.setKey("key-1");
        config.setValue("app-1");
        AppContext.loaderConfigs.put("", config);
    }

    @After
    public void after() {
        PageLoaderTest.forgetNetworkStart();
    }

    /** The SDK's app-open ad (AdWrapper), made by the registry's factory, runs its page's waterfall, then shows the ad it loaded. */
    @Test
    public void mediaAdLoadsThroughItsPageShowsAndReportsRevenue() throws Exception {
        AdapterDriver driver = AdapterDriver.started();
        pangle("pg-open", PangleAppOpenAdapter.class);
        page("open-home", 5000, item("pg-open", "1234"));
        List<String> revenue = new ArrayList<>();
        app.sdk.core.ads.loader.AppContext.getComponents().getAnalytics().tracker = new app.sdk.core.ads.loader.AppContext.Tracker() {
            @Override public void logEvent(String event, Bundle params) { revenue.add(event); }
        };
        MediaAdAdapter adapter = (MediaAdAdapter) driver.load(MediaAdAdapter.class, "open-home", unit("open-home"));
        run(8);
        assertTrue(adapter.isLoaded());
        // shown, then closed (the app-open base's onResume)
        assertEquals("[loaded, show, resume]", driver.show(adapter).toString());
        assertEquals("1234", adapter.getAdId());
        // the paid event's bundle reaches the analytics tracker through the revenue pool (RevenueAccumulator)
        assertTrue(!revenue.isEmpty());
    }

    @Test
    public void mediaAdWhoseLoadFailedIsNotLoaded() throws Exception {
        AdapterDriver driver = AdapterDriver.started();
        page("open-none", 2000);
        MediaAdAdapter adapter = (MediaAdAdapter) driver.load(MediaAdAdapter.class, "open-none", unit("open-none"));
        run(4);
        assertEquals("[failed]", driver.events.toString());
        assertFalse(adapter.isLoaded());
    }

    /** The SDK's native ad (NativeLoader), made by the registry's factory, runs its page's waterfall and renders the loaded ad into the caller's views. */
    @Test
    public void expressAdLoadsThroughItsPageAndRenders() throws Exception {
        AdapterDriver driver = AdapterDriver.started();
        pangle("pg-native", app.ads.adapter2.NativeAdLoader.class);
        page("feed", 5000, item("pg-native", "1234"));
        driver.load(ExpressAdAdapter.class, "feed", unit("feed"));
        run(8);
        assertEquals("[loaded ad]", driver.events.toString());
        LoadOptionsBase views = new LoadOptionsBase();
        LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
        TextView title = new TextView(RuntimeEnvironment.getApplication());
        title.setId(View.generateViewId());
        root.addView(title);
        views.rootView = root;
        views.titleView = title;
        views.descriptionView = views.iconView = views.mediaView = views.callToActionView = views.adLogoView
                = views.sourceView = new View(RuntimeEnvironment.getApplication());
        assertEquals(root, ((NativeAdBase) driver.response).renderView(views));
        assertEquals("Title", title.getText().toString());
    }

    /** The SDK's banner (ads.banner.bridge.BannerLoader), made by the registry's factory, runs its page's waterfall and hands the adapter the banner's view. */
    @Test
    public void bannerAdLoadsThroughItsPageAndGivesItsView() throws Exception {
        AdapterDriver driver = AdapterDriver.started();
        pangle("pg-banner", app.ads.adapter2.BannerAdapter.class);
        page("banner-home", 5000, item("pg-banner", "1234"));
        AdBase adapter = driver.load(BannerAdAdapter.class, "banner-home", unit("banner-home"));
        run(8);
        assertEquals("[loaded, view]", driver.show(adapter).toString());
    }

    @Test
    public void anEmptyUnitFailsAndShowingUnloadedTellsTheListener() {
        InterstitialAdapter adapter = new InterstitialAdapter();
        adapter.loadListener = new BaseInterstitialAdapter.LoadListener() {
            @Override public void onLoaded(Object ad) { events.add("loaded"); }
            @Override public void onLoadFailed(String code, String message) { events.add("failed"); }
        };
        adapter.showListener = new BaseInterstitialAdapter.ShowListener() {
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdCompleted() { events.add("completed"); }
            @Override public void onAdShowFailed(String code, String message) { events.add("showFailed"); }
            @Override public void onRewardedVideoAdClosed() { events.add("rewardClosed"); }
        };
        adapter.load(unit(""));
        adapter.show(null);
        assertEquals(List.of("failed", "showFailed"), events);
    }

    @Test
    public void showingTheAppOpenAdBeforeItLoadsTellsTheCallback() {
        new ActivityAdLoader("open-home").loadAd(null, new AdShowCallback() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onReward() { events.add("reward"); }
            @Override public void onError(AdError2 error) { events.add("error"); }
            @Override public void onClose() { events.add("close"); }
        });
        assertEquals(List.of("error"), events);
    }

    @Test
    public void aNativeOrAppOpenAdWithoutAUnitFailsOnce() throws Exception {
        NativeLoader loader = new NativeLoader("");
        loader.setLoadedListener(new NativeLoadListener() {
            @Override public void onNativeAdLoaded() { events.add("loaded"); }
            @Override public void onAdError(AdError2 error) { events.add("error"); }
        });
        loader.requestAd();
        AdWrapper appOpen = new AdWrapper("");
        appOpen.setListener(new AdLoadListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdResponse(AdError2 error) { events.add("error"); }
        });
        appOpen.loadDefault();
        run(1);
        assertEquals(List.of("error", "error"), events);
    }
}
