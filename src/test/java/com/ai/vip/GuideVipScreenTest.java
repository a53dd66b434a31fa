package com.ai.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ai.aigc_avatars.DartSide;
import com.ai.common.activity.H5Activity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class GuideVipScreenTest {
    @org.junit.After
    public void unpaid() {
        new VipNavigatorScreensTest().unpaid();
    }

    @Test
    public void aPurchaseOnTheGuideGoesThroughTheBillingSdkAndMakesTheUserVip() throws Exception {
        DartSide dart = DartSide.start();
        List<Boolean> results = new ArrayList<>();
        GuideVipActivity.Companion.start(dart.activity, "home", "guide", null, paid -> {
            results.add(paid);
            return Unit.INSTANCE;
        });
        GuideVipActivity guide = Robolectric.buildActivity(GuideVipActivity.class,
                shadowOf(dart.activity).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        BillingClient.setTestPurchase(new Purchase("{\"productId\":\"Guidepages\",\"purchaseToken\":\"g1\","
                + "\"orderId\":\"og1\",\"acknowledged\":false}", "sig"));
        guide.findViewById(ViewIds.buttonBuy).performClick();
        VipNavigatorScreensTest.waitFor(() -> !results.isEmpty());
        assertEquals(List.of(Boolean.TRUE), results);
        VipNavigatorScreensTest.assertVipThroughTheBillingSdk(dart, "og1");
    }

    @Test
    public void guideShowsTheProductStaysUnpaidAndReportsFalseWhenSkipped() {
        DartSide dart = DartSide.start();
        List<Boolean> results = new ArrayList<>();
        GuideVipActivity.Companion.start(dart.activity, "home", "guide", null, paid -> {
            results.add(paid);
            return Unit.INSTANCE;
        });
        Intent intent = shadowOf(dart.activity).getNextStartedActivity();
        ActivityController<GuideVipActivity> controller = Robolectric.buildActivity(GuideVipActivity.class, intent).setup();
        // a configuration change rebuilds the screen and tells the caller nothing
        GuideVipActivity guide = controller.recreate().get();
        assertTrue(results.isEmpty());
        ShadowLooper.idleMainLooper();
        View buy = guide.findViewById(ViewIds.buttonBuy);
        assertTrue(buy.isClickable());
        assertEquals(View.VISIBLE, guide.findViewById(ViewIds.product_container).getVisibility());

        buy.performClick();
        guide.findViewById(ViewIds.restoreView).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(guide.isFinishing());
        assertEquals(guide.getString(R.string.restoreFail), ShadowToast.getTextOfLatestToast());
        assertFalse(VipManager.getVipState().isVip());

        guide.findViewById(ViewIds.tvPrivacyPolicy).performClick();
        Intent web = shadowOf(guide).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());

        ShadowLooper.idleMainLooper(VipManager.getSkipDelay(), java.util.concurrent.TimeUnit.SECONDS);
        guide.findViewById(ViewIds.closeView).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog);
        exit.findViewById(ViewIds.tv_cancel).performClick();
        assertTrue(guide.isFinishing());
        controller.destroy();
        assertEquals(List.of(Boolean.FALSE), results);
    }

    @Test
    public void secondGuideShowsBothProductsAndReportsFalseWhenClosedUnpaid() {
        DartSide dart = DartSide.start();
        List<Boolean> results = new ArrayList<>();
        GuideVip2Activity.Companion.launch(dart.activity, "home", "guide2", null, paid -> {
            results.add(paid);
            return Unit.INSTANCE;
        });
        Intent intent = shadowOf(dart.activity).getNextStartedActivity();
        ActivityController<GuideVip2Activity> controller = Robolectric.buildActivity(GuideVip2Activity.class, intent).setup();
        GuideVip2Activity guide = controller.get();
        ShadowLooper.idleMainLooper();
        View buy = guide.findViewById(ViewIds.buttonBuy);
        assertTrue(buy.isClickable());
        guide.findViewById(ViewIds.clProduct2).performClick();
        buy.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(guide.isFinishing());
        assertFalse(VipManager.getVipState().isVip());
        guide.finish();
        controller.destroy();
        assertEquals(List.of(Boolean.FALSE), results);
    }

    @Test
    public void discountDialogShowsTheOfferAndStaysOpenWhenThePurchaseIsUnpaid() {
        DartSide dart = DartSide.start();
        List<Object> answers = new ArrayList<>();
        VipManager.subscribe(dart.activity, "vip_month", null, null, new app.core.support.callback.QueryResultCallback() {
            @Override
            public void onSuccess(List<org.syvato.billing.model.Product> products) {
                answers.addAll(products);
            }

            @Override
            public void onError(sdk.core.billing.model.BillingError error) {
            }
        });
        ShadowLooper.idleMainLooper();
        @SuppressWarnings("unchecked") DetainDialog dialog = new DetainDialog(dart.activity, (List) answers);
        dialog.setResultCallback(bought -> {
            answers.add(bought);
            return Unit.INSTANCE;
        });
        dialog.show();
        // No trial or discount phase in the store's answer: the texts keep the layout's defaults.
        assertEquals("", ((android.widget.TextView) dialog.findViewById(ViewIds.tv_title)).getText().toString());
        dialog.findViewById(ViewIds.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        dialog.findViewById(ViewIds.iv_cancle).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, answers.size());
    }
}
