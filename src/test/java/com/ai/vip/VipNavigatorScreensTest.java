package com.ai.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ai.aigc_avatars.DartSide;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.ProductCache;
import MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.PurchaseStore;
import app.billing.core.purchase.PurchaseHandler;
import app.core.support.callback.QueryResultCallback;
import org.syvato.billing.model.Product;
import sdk.core.billing.model.BillingError;
import web.bridge.core.api.JsBridge;
import kotlin.Unit;
import sdk.billing.core.BillingManager;
import sdk.pay.core.web.BaseWebActivity;

@RunWith(RobolectricTestRunner.class)
public class VipNavigatorScreensTest {
    private final List<Boolean> results = new ArrayList<>();

    private Unit record(Boolean paid) {
        results.add(paid);
        return Unit.INSTANCE;
    }

    @After
    public void unpaid() {
        BillingClient.setTestPurchase(null);
        BillingManager.getInstance(RuntimeEnvironment.getApplication()).getSubscriptionState().update(0, false, 0);
        VipManager.getVipState().setState(0);
    }

    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /** A paid purchase on a VIP screen: the billing SDK handled it and Dart hears the one VIP state. */
    static void assertVipThroughTheBillingSdk(DartSide dart, String orderId) throws InterruptedException {
        // the SDK's purchase listener took it to its server verification, which starts the record
        assertEquals(orderId, PurchaseHandler.trackerConfig.tierId);
        assertTrue(PurchaseHandler.trackerConfig.startTime > 0);
        waitFor(() -> dart.received.stream().anyMatch(call -> call.contains("vipStateChanged {\"state\":1")));
        assertTrue(dart.received.stream().anyMatch(call -> call.contains("vipStateChanged {\"state\":1")));
        assertEquals(List.of(true), dart.send("dev.flutter.pigeon.IapHelperApi.isVip", null));
        // the VIP state that the ad gate (AdConfig.isPremium) reads
        assertTrue(VipManager.getVipState().isVip());
    }

    @Test
    public void aPurchaseOnTheBuyScreenGoesThroughTheBillingSdkAndMakesTheUserVip() throws Exception {
        DartSide dart = DartSide.start();
        VipNavigator.INSTANCE.showBuyVipOrWeb(dart.activity, "home", null, this::record);
        BuyVipActivity buy = Robolectric.buildActivity(BuyVipActivity.class,
                shadowOf(dart.activity).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        BillingClient.setTestPurchase(new Purchase("{\"productId\":\"internal subscription\",\"purchaseToken\":\"b1\","
                + "\"orderId\":\"ob1\",\"acknowledged\":false}", "sig"));
        buy.findViewById(ViewIds.buttonBuy).performClick();
        waitFor(() -> !results.isEmpty());
        assertEquals(List.of(Boolean.TRUE), results);
        assertTrue(buy.isFinishing());
        assertVipThroughTheBillingSdk(dart, "ob1");
    }

    @Test
    public void buyScreenOpensThroughTheNavigatorStaysUnpaidAndReportsFalseWhenClosed() {
        DartSide dart = DartSide.start();
        VipNavigator.INSTANCE.showBuyVipOrWeb(dart.activity, "home", null, this::record);
        Intent intent = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(BuyVipActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BuyVipActivity> controller = Robolectric.buildActivity(BuyVipActivity.class, intent).setup();
        BuyVipActivity buy = controller.get();
        ShadowLooper.idleMainLooper();
        buy.findViewById(ViewIds.buttonBuy).performClick();
        buy.findViewById(ViewIds.restoreView).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(VipNavigator.INSTANCE.getVipState().isVip());
        buy.finish();
        controller.destroy();
        assertEquals(List.of(Boolean.FALSE), results);
    }

    @Test
    public void superPrizeIsNotShownWithTheRemoteFlagOffAndItsClaimStaysUnpaid() {
        DartSide dart = DartSide.start();
        VipNavigator.INSTANCE.showSuperPrize(dart.activity, "home", null, this::record);
        assertNull(shadowOf(dart.activity).getNextStartedActivity());

        SuperPrizeActivity.Companion.start(dart.activity, "home", "prize", this::record);
        Intent intent = shadowOf(dart.activity).getNextStartedActivity();
        SuperPrizeActivity prize = Robolectric.buildActivity(SuperPrizeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        prize.findViewById(ViewIds.btn_claim).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prize.isFinishing());
        prize.findViewById(ViewIds.btn_give_up).performClick();
        assertTrue(prize.isFinishing());
        assertTrue(results.isEmpty());
    }

    @Test
    public void webPaywallLoadsTheConfiguredPageAndReportsFalseWhenLeft() {
        DartSide dart = DartSide.start();
        WebActivity.launcher.launch(dart.activity, false, this::record);
        Intent intent = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals("https://vip-pay.example/android/index.html", intent.getStringExtra(BaseWebActivity.EXTRA_FALLBACK_URL));
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        assertEquals("https://vip-pay.example/android/index.html", shadowOf((android.webkit.WebView) ((android.view.ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
        controller.get().finish();
        controller.destroy();
        assertEquals(List.of(Boolean.FALSE), results);
    }

    @Test
    public void theWebPaywallRestoresAndBuysWithTheBillingSdk() throws Exception {
        DartSide dart = DartSide.start();
        String unit = "Subscription Page Redemption";
        WebActivity.launcher.launch(dart.activity, false, this::record);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(dart.activity).getNextStartedActivity()).setup().get();
        JsBridge bridge = (JsBridge) shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0))
                .getJavascriptInterface(JsBridge.NAME);
        bridge.call("restore", "1");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(page.getString(StringRes.restoreFail), ShadowToast.getTextOfLatestToast());

        // the unit's products as the billing SDK lists them from its product cache
        List<Object> products = new ArrayList<>();
        VipManager.subscribe(page, "vip_web", null, null, new QueryResultCallback() {
            @Override
            public void onSuccess(List<Product> found) {
                products.addAll(found);
            }

            @Override
            public void onError(BillingError error) {
            }
        });
        waitFor(() -> !products.isEmpty());
        ProductCache.putProducts(unit, unit, (List) products);
        // (the billing SDK keeps the context of the first start)
        new PurchaseStore(BillingManager.getInstance(page).getContext()).putLong(unit + unit + PurchaseStore.TIME_SUFFIX, System.currentTimeMillis());
        BillingClient.setTestPurchase(new Purchase("{\"productId\":\"vip_web\",\"purchaseToken\":\"w1\",\"orderId\":\"ow1\"}", "sig"));
        bridge.call("purchase", "2");
        waitFor(() -> !results.isEmpty());
        assertEquals(List.of(Boolean.TRUE), results);
        assertTrue(page.isFinishing());
        waitFor(() -> VipManager.getVipState().isVip());
        assertTrue(VipManager.getVipState().isVip());
    }

    @Test
    public void adsInitializerRunsTheLicenceCheckWhichRefuses() {
        DartSide dart = DartSide.start();
        AdsInitializer.INSTANCE.init(dart.activity, this::record);
        assertEquals(List.of(Boolean.FALSE), results);
        assertFalse(AdsInitializer.INSTANCE.getNavigator().getVipState().isVip());
    }
}
