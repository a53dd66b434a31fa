package com.ai.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ai.aigc_avatars.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import sdk.pay.core.web.BaseWebActivity;

@RunWith(RobolectricTestRunner.class)
public class VipNavigatorScreensTest {
    private final List<Boolean> results = new ArrayList<>();

    private Unit record(Boolean paid) {
        results.add(paid);
        return Unit.INSTANCE;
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
        controller.destroy();
        assertEquals(List.of(Boolean.FALSE), results);
    }

    @Test
    public void adsInitializerRunsTheLicenceCheckWhichRefuses() {
        DartSide dart = DartSide.start();
        AdsInitializer.INSTANCE.init(dart.activity, this::record);
        assertEquals(List.of(Boolean.FALSE), results);
        assertFalse(AdsInitializer.INSTANCE.getNavigator().getVipState().isVip());
    }
}
