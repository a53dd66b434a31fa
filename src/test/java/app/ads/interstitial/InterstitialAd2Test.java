package app.ads.interstitial;

import static app.adapter.registry.client.page.loader.PageLoaderTest.item;
import static app.adapter.registry.client.page.loader.PageLoaderTest.page;
import static app.adapter.registry.client.page.loader.PageLoaderTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.adapter.registry.client.page.loader.PageLoaderTest;
import app.ads.adapter2.NativeAdLoader;
import app.lifecycle.tracker.AppContext;
import app.sdk.sdk.core.model.Attribute;
import com.ai.aigc_avatars.DartSide;
import com.lantador.picture.drawai.MineralArmamentActivity;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdLoadListener;
import sdk.core.runtime.base.module.loader.nativead.NativeAd;

/** A native interstitial loads through the page waterfall and opens its screen, which stops at a hidden colour. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAd2Test {
    @After
    public void after() {
        PageLoaderTest.forgetNetworkStart();
    }

    @Test
    public void nativeInterstitialLoadsAndOpensMineralArmamentActivity() throws Exception {
        DartSide dart = DartSide.start();
        PageLoaderTest.register("pangle-native", NativeAdLoader.class);
        Attribute account = new Attribute();
        account.setValue("app-1");
        AppContext.loaderConfigs.put("", account);
        page("ia-home", 5000, item("pangle-native", "3001"));

        List<Object> answers = new ArrayList<>();
        InterstitialAd2 ad = new InterstitialAd2("ia-home");
        ad.setLoadListener(new AdLoadListener() {
            public void onAdLoaded() { answers.add("loaded"); }
            public void onAdResponse(AdError2 error) { answers.add(error); }
        });
        ad.load();
        run(12);
        assertEquals("[loaded]", answers.toString());

        ad.show();
        Intent opened = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(MineralArmamentActivity.class.getName(), opened.getComponent().getClassName());
        // the screen's session reads the native ad the opener handed over
        assertTrue(new AdSession().getAdEventListener().getResponse() instanceof NativeAd);
        assertThrows(StringIndexOutOfBoundsException.class, () -> Robolectric.buildActivity(MineralArmamentActivity.class, opened).setup());
    }
}
