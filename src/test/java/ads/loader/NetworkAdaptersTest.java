package ads.loader;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.loader.base.BaseAppOpenAdapter;
import ads.mediation.sdk.loader.base.AdAdapter;
import ads.mediation.sdk.loader.base.LoadOptionsBase;
import ads.mediation.sdk.loader.base.NativeAdBase;
import app.adapter.registry.client.page.loader.PageLoaderTest;
import app.ads.adapter2.PangleAppOpenAdapter;
import app.lifecycle.tracker.AppContext;
import app.sdk.sdk.core.model.Attribute;
import com.ai.aigc_avatars.DartSide;
import ads.loader.core.report.ReportParams;
import app.ads.sdk.loader.interstitial.BaseInterstitialAdapter;

/** The network adapters AppStartup registers load, show, and report the revenue; the SDK's own ads load through their page. */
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

    /** The SDK's app-open ad (AdWrapper) runs its page's waterfall, then shows the ad it loaded. */
    @Test
    public void mediaAdLoadsThroughItsPageShowsAndReportsRevenue() throws Exception {
        // the activity tracker follows the first app of this JVM: show it this test's screen
        AppContext.getInstance().onActivityResumed(DartSide.start().activity);
        pangle("pg-open", PangleAppOpenAdapter.class);
        page("open-home", 5000, item("pg-open", "1234"));
        List<String> revenue = new ArrayList<>();
        app.sdk.core.ads.loader.AppContext.getComponents().getAnalytics().tracker = new app.sdk.core.ads.loader.AppContext.Tracker() {
            @Override public void logEvent(String event, Bundle params) { revenue.add(event); }
        };
        MediaAdAdapter adapter = new MediaAdAdapter();
        adapter.loadListener = new BaseAppOpenAdapter.LoadListener() {
            @Override public void onLoaded(Object ad) { events.add("loaded"); }
            @Override public void onLoadFailed(String code, String message) { events.add("failed"); }
        };
        adapter.showListener = new BaseAppOpenAdapter.ShowListener() {
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdCompleted() { events.add("completed"); }
            @Override public void onReport(ReportParams error) { events.add("error"); }
        };
        adapter.load(unit("open-home"));
        run(8);
        assertTrue(adapter.isLoaded());
        adapter.show(null);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "shown", "closed"), events);
        assertEquals("1234", adapter.getAdId());
        // the paid event's bundle reaches the analytics tracker through the revenue pool (RevenueAccumulator)
        assertTrue(!revenue.isEmpty());
    }

    /** The SDK's native ad (NativeLoader) runs its page's waterfall and renders the loaded ad into the caller's views. */
    @Test
    public void expressAdLoadsThroughItsPageAndRenders() throws Exception {
        DartSide.start();
        pangle("pg-native", app.ads.adapter2.NativeAdLoader.class);
        page("feed", 5000, item("pg-native", "1234"));
        Object[] loaded = new Object[1];
        ExpressAdAdapter adapter = new ExpressAdAdapter();
        adapter.loadListener = new AdAdapter.LoadListener() {
            @Override public void onLoaded(Object ad) { loaded[0] = ad; }
            @Override public void onLoadFailed(String code, String message) { loaded[0] = message; }
        };
        adapter.load(unit("feed"));
        run(8);
        LoadOptionsBase views = new LoadOptionsBase();
        LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
        TextView title = new TextView(RuntimeEnvironment.getApplication());
        title.setId(View.generateViewId());
        root.addView(title);
        views.rootView = root;
        views.titleView = title;
        views.descriptionView = views.iconView = views.mediaView = views.callToActionView = views.adLogoView
                = views.sourceView = new View(RuntimeEnvironment.getApplication());
        assertEquals(root, ((NativeAdBase) loaded[0]).renderView(views));
        assertEquals("Title", title.getText().toString());
    }

    /** The SDK's banner (ads.banner.bridge.BannerLoader) runs its page's waterfall and hands the adapter the banner's view. */
    @Test
    public void bannerAdLoadsThroughItsPageAndGivesItsView() throws Exception {
        DartSide.start();
        pangle("pg-banner", app.ads.adapter2.BannerAdapter.class);
        page("banner-home", 5000, item("pg-banner", "1234"));
        BannerAdAdapter adapter = new BannerAdAdapter();
        adapter.loadListener = new AdAdapter.LoadListener() {
            @Override public void onLoaded(Object ad) { events.add("loaded"); }
            @Override public void onLoadFailed(String code, String message) { events.add("failed"); }
        };
        adapter.load(unit("banner-home"));
        run(8);
        assertEquals(List.of("loaded"), events);
        assertTrue(adapter.getBannerView() != null);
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
}
