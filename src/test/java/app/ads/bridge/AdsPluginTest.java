package app.ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ai.aigc_avatars.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The ads plugin from the start: MainActivity registers it, MainApplication's AdConfig registers
 * the placements; Dart inits the ads, loads and shows an interstitial, a rewarded and a native ad
 * over the plugin's channels and hears the events back. The network a unit's config names is a
 * hidden string (it reads as ""), so no provider is ever picked: each load reports its failure and
 * each show with nothing loaded reports a show failure (the interstitial's with a unit no config
 * names: for a configured one it fetches the hidden fallback unit "", whose load never reports).
 */
@RunWith(RobolectricTestRunner.class)
public class AdsPluginTest {
    private static final String PIGEON = "dev.flutter.pigeon.";

    private static ArrayList<Object> args(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    @Test
    public void initLoadAndShowReportEventsBackToDart() {
        DartSide dart = DartSide.start();
        assertEquals(Collections.singletonList(true),
                dart.send(PIGEON + "AdsInitializerApi.initialize", args(new NativeAdMessages.AdRequest2())));

        AdApiMessages.AdRequest2 request = new AdApiMessages.AdRequest2();
        request.setEnabled(true);
        request.setTimeoutMillis(3000L);
        request.setAdUnitId("Sketch_mine_inter");
        request.setKeywords(new ArrayList<>());
        assertEquals(Collections.singletonList(true),
                dart.send(PIGEON + "AdApi.loadInterstitialAd", args("Sketch_mine_inter", request, "i1")));
        dart.send(PIGEON + "AdApi.showInterstitialAd", args("Sketch_unknown_inter", "i2"));
        dart.send(PIGEON + "RewardHelperApi.preloadRewardWithListener", args("DrawTimesalert_Rewarded", 3000, "r1"));
        dart.send(PIGEON + "RewardHelperApi.showReward", args("DrawTimesalert_Rewarded", "r2"));
        dart.send(PIGEON + "NativeHelperApi.preloadNativeWithListener", args("MakePage_Native", "n1"));
        NativeHelperApi.ShowParams show = new NativeHelperApi.ShowParams();
        show.setTemplateType(NativeHelperApi.TemplateType.SMALL);
        dart.send(PIGEON + "NativeHelperApi.requestNative2Show", args("MakePage_Native", show, "n2"));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);

        assertTrue(dart.received.contains("flutter.trade/ads/interLoadEvent@i1 onAdLoadFail "));
        assertTrue(dart.received.contains("flutter.trade/ads/interShowEvent@i2 onAdShowFail "));
        assertTrue(dart.received.contains("flutter.trade/ads/rewardLoadEvent@r1 onAdLoadFail "));
        assertTrue(dart.received.contains("flutter.trade/ads/rewardShowEvent@r2 onAdShowFail "));
        assertTrue(dart.received.contains("flutter.trade/ads/nativeShowEvent@n2 onAdShowFail "));
    }
}
