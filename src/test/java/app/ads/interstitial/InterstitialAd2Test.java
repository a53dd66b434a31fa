package app.ads.interstitial;

import static app.adapter.registry.client.page.loader.PageLoaderTest.item;
import static app.adapter.registry.client.page.loader.PageLoaderTest.page;
import static app.adapter.registry.client.page.loader.PageLoaderTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ads.loader.InterstitialAdapter;
import app.adapter.registry.client.page.loader.PageLoaderTest;
import app.ads.adapter2.NativeAdLoader;
import app.ads.sdk.AdapterDriver;
import sdk.core.runtime.base.module.loader.AdBase;
import app.lifecycle.tracker.AppContext;
import app.sdk.sdk.core.model.Attribute;
import com.lantador.picture.drawai.MineralArmamentActivity;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdListener;
import sdk.core.runtime.base.module.loader.nativead.NativeAd;

/**
 * The ads/loader interstitial adapter loads its unit through InterstitialAd2 (the page waterfall,
 * here a Pangle native item) and its show opens MineralArmamentActivity, which stops at a hidden colour.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAd2Test {
    @After
    public void after() {
        PageLoaderTest.forgetNetworkStart();
    }

    @Test
    public void interstitialLoadsAndOpensMineralArmamentActivity() throws Exception {
        AdapterDriver driver = AdapterDriver.started();
        PageLoaderTest.register("pangle-native", NativeAdLoader.class);
        Attribute account = new Attribute();
        account.setValue("app-1");
        AppContext.loaderConfigs.put("", account);
        page("ia-home", 5000, item("pangle-native", "3001"));

        // made by the registry's factory; the unit's key is hidden: ""
        AdBase adapter = driver.load(InterstitialAdapter.class, "ia-home", new HashMap<>(Collections.singletonMap("", "ia-home")));
        run(12);
        assertEquals("[loaded]", driver.events.toString());

        driver.show(adapter);
        Intent opened = shadowOf(driver.activity).getNextStartedActivity();
        assertEquals(MineralArmamentActivity.class.getName(), opened.getComponent().getClassName());
        // the screen's session reads the native ad the opener handed over
        assertTrue(new AdSession().getAdEventListener().getResponse() instanceof NativeAd);
        assertThrows(StringIndexOutOfBoundsException.class, () -> Robolectric.buildActivity(MineralArmamentActivity.class, opened).setup());
    }

    @Test
    public void screenTellsTheListenerOfTheNativeAdsImpression() {
        List<String> events = new ArrayList<>();
        AdListener listener = new AdListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdTimeout() { events.add("timeout"); }
            public void onAdImpression() { events.add("impression"); }
            public void onAdClose() { events.add("close"); }
            public void onAdFailed(AdError2 error) { events.add("failed"); }
            public void onAdCompleted() { events.add("completed"); }
        };
        new AdEventForwarder(null, listener).onViewReady(new View(RuntimeEnvironment.getApplication()));
        assertEquals("[impression]", events.toString());
    }
}
