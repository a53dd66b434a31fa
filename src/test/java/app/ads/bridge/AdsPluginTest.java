package app.ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.TextUtils;
import android.widget.FrameLayout;

import app.ads.core.mediation.base.ProviderRegistry;
import app.config.ConfigStore;
import billing.core.state.BillingState;
import com.ai.aigc_avatars.DartSide;
import com.ai.vip.BuyVipActivity;
import com.ai.vip.VipManager;
import com.ai.vip.VipNavigator;
import com.ai.vip.VipNavigatorScreensTest;
import com.ai.vip.ViewIds;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.flutter.plugin.platform.PlatformView;
import sdk.billing.core.BillingManager;

/**
 * The ads plugin from the start: MainActivity registers it, MainApplication's AdConfig registers
 * the placements and the provider of each format; Dart inits the ads, then loads and shows each
 * format over the plugin's channels and hears each outcome once. The provider codes the loaders
 * compare with are hidden (""), so no network adapter is made and each ends in its failure event.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsPluginTest {
    private static final String PIGEON = "dev.flutter.pigeon.";
    private DartSide dart;

    private static ArrayList<Object> args(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    private int heard(String event) throws InterruptedException {
        // some answers come from the loaders' background threads: wait for the first, then take what follows
        for (int i = 0; i < 100 && !dart.received.contains(event); i++) {
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        return Collections.frequency(dart.received, event);
    }

    private static AdApiMessages.AdRequest2 request(String unit) {
        AdApiMessages.AdRequest2 request = new AdApiMessages.AdRequest2();
        request.setEnabled(true);
        request.setTimeoutMillis(3000L);
        request.setAdUnitId(unit);
        request.setKeywords(new ArrayList<>());
        return request;
    }

    @Before
    public void initialize() {
        dart = DartSide.start();
        assertEquals(Collections.singletonList(true),
                dart.send(PIGEON + "AdsInitializerApi.initialize", args(new NativeAdMessages.AdRequest2())));
    }

    @After
    public void notVip() {
        BillingClient.setTestPurchase(null);
        VipManager.getVipState().setState(0);
        BillingManager.getInstance(dart.activity).getSubscriptionState().update(0, false, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void interstitialLoadAndShowAnswerOnce() throws Exception {
        assertFalse(TextUtils.isEmpty(ProviderRegistry.lookup(ConfigStore.getInstance().getFirstPart("Sketch_mine_inter"))));
        assertEquals(Collections.singletonList(true), dart.send(PIGEON + "AdApi.loadInterstitialAd",
                args("Sketch_mine_inter", request("Sketch_mine_inter"), "i1")));
        dart.send(PIGEON + "AdApi.showInterstitialAd", args("Sketch_mine_inter", "i2"));
        assertEquals(1, heard("flutter.trade/ads/interLoadEvent@i1 onAdLoadFail "));
        assertEquals(1, heard("flutter.trade/ads/interShowEvent@i2 onAdShowFail "));
    }

    @Test
    public void rewardedLoadAndShowAnswerOnce() throws Exception {
        assertFalse(TextUtils.isEmpty(ProviderRegistry.lookup(ConfigStore.getInstance().getFirstPart("DrawTimesalert_Rewarded"))));
        dart.send(PIGEON + "RewardHelperApi.preloadRewardWithListener", args("DrawTimesalert_Rewarded", 3000, "r1"));
        dart.send(PIGEON + "AdApi.showRewardedAd", args("DrawTimesalert_Rewarded", true, "r2"));
        assertEquals(1, heard("flutter.trade/ads/rewardLoadEvent@r1 onAdLoadFail "));
        assertEquals(1, heard("flutter.trade/ads/interShowEvent@r2 onAdShowFail "));
    }

    @Test
    public void nativeInTheAdWidgetViewAnswersOnce() throws Exception {
        PlatformView view = dart.activity.getFlutterEngine().getPlatformViewRegistry()
                .create(dart.activity, "flutter.trade/ads/ad_widget", 7, null);
        NativeHelperApi.ShowParams show = new NativeHelperApi.ShowParams();
        show.setTemplateType(NativeHelperApi.TemplateType.SMALL);
        dart.send(PIGEON + "NativeHelperApi.requestNative2Show1",
                args("MakePage_Native", new NativeHelperApi.AdParams(), show, "7"));
        assertEquals(1, ((FrameLayout) view.getView()).getChildCount());
        assertEquals(1, heard("flutter.trade/ads/nativeShowEvent@7 onAdShowFail "));
    }

    @Test
    public void aVipUserGetsNoAd() throws Exception {
        // VIP bought on the buy screen: through the billing SDK's purchase handling to its state
        VipNavigator.INSTANCE.showBuyVipOrWeb(dart.activity, "home", null, paid -> kotlin.Unit.INSTANCE);
        BuyVipActivity buy = Robolectric.buildActivity(BuyVipActivity.class,
                shadowOf(dart.activity).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        BillingClient.setTestPurchase(new Purchase("{\"productId\":\"internal subscription\",\"purchaseToken\":\"a1\","
                + "\"orderId\":\"oa1\",\"acknowledged\":false}", "sig"));
        buy.findViewById(ViewIds.buttonBuy).performClick();
        VipNavigatorScreensTest.waitFor(BillingState.INSTANCE::isPurchased);
        assertTrue(BillingState.INSTANCE.isPurchased());
        assertEquals(Collections.singletonList(false), dart.send(PIGEON + "AdHelperApi.preloadHighPool", args()));
        Object reply = dart.send(PIGEON + "AdApi.loadInterstitialAd",
                args("Sketch_mine_inter", request("Sketch_mine_inter"), "v1"));
        assertTrue(String.valueOf(reply), !Collections.singletonList(true).equals(reply));
        assertEquals(0, heard("flutter.trade/ads/interLoadEvent@v1 onAdLoaded "));
    }

    @Test
    public void anUnknownUnitFailsOnce() throws Exception {
        dart.send(PIGEON + "AdApi.showInterstitialAd", args("Sketch_unknown_inter", "u1"));
        assertEquals(1, heard("flutter.trade/ads/interShowEvent@u1 onAdShowFail "));
    }
}
