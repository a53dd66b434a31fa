package com.ai.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import io.flutter.plugin.common.MethodCall;

import com.ai.aigc_avatars.DartSide;
import com.dalvario.qrcode.recognition_qrcode.QrCodeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The native screens as Dart opens them, on a phone of 360 by 740 dp, touched control by control. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
    @After
    public void unpaid() {
        new VipNavigatorScreensTest().unpaid();
    }

    /** Opens a screen through the IAP bridge, waits for its products and its close button. */
    private static Activity open(DartSide dart, String route, int loaded) throws Exception {
        assertEquals(List.of(true), dart.send("dev.flutter.pigeon.IapHelperApi.startVipActivity",
                new ArrayList<>(Arrays.asList(route, null))));
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper(VipManager.getSkipDelay(), TimeUnit.SECONDS);
        VipNavigatorScreensTest.waitFor(() -> screen.findViewById(loaded).isClickable());
        return screen;
    }

    @Test
    public void everyControlOfTheNativeScreensIsOnTheScreenAndTakesATouch() throws Exception {
        DartSide dart = DartSide.start();

        Activity buy = open(dart, "BuyVipActivity", ViewIds.buttonBuy);
        RecyclerView products = buy.findViewById(ViewIds.rvVipPrices);
        touch(products.getChildAt(products.getChildCount() - 1));
        for (int id : new int[] {ViewIds.restoreView, ViewIds.tvPrivacyPolicy, ViewIds.tvTermsOfUse, ViewIds.buttonBuy, ViewIds.closeView}) {
            touch(buy.findViewById(id));
        }
        assertTrue(buy.isFinishing());

        for (String guide : new String[] {"GuideVipActivity", "GuideVip2Activity"}) {
            Activity screen = open(dart, guide, ViewIds.buttonBuy);
            if (guide.equals("GuideVip2Activity")) {
                touch(screen.findViewById(ViewIds.clProduct2));
                touch(screen.findViewById(ViewIds.clProduct1));
            }
            for (int id : new int[] {ViewIds.restoreView, ViewIds.tvPrivacyPolicy, ViewIds.tvTermsOfUse, ViewIds.buttonBuy}) {
                touch(screen.findViewById(id));
            }
            touch(screen.findViewById(ViewIds.closeView));
            Dialog exit = ShadowDialog.getLatestDialog();
            touch(exit.findViewById(ViewIds.tv_sure));
            touch(screen.findViewById(ViewIds.closeView));
            touch(ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_cancel));
            assertTrue(screen.isFinishing());
        }

        Activity prize = open(dart, "SuperPrizeActivity", ViewIds.btn_claim);
        for (int id : new int[] {ViewIds.tv_terms_of_use, ViewIds.tv_privacy_policy, ViewIds.btn_claim, ViewIds.btn_give_up}) {
            touch(prize.findViewById(id));
        }
        assertTrue(prize.isFinishing());

        Activity credits = open(dart, "InappProductActivity", ViewIds.clContinue);
        assertOnScreen(credits.findViewById(ViewIds.viewPager));
        assertOnScreen(credits.findViewById(ViewIds.rlvConsume));
        for (int id : new int[] {ViewIds.clContinue, ViewIds.closeView}) {
            touch(credits.findViewById(id));
        }
        assertTrue(credits.isFinishing());

        // the QR screen with an image that holds no code: its button waits, a touch elsewhere closes
        dart.activity.getFlutterEngine().getDartExecutor().dispatch("recognition_qrcode",
                new MethodCall("scan", Map.of("path", new java.io.File(dart.activity.getCacheDir(), "none.png").getPath())), reply -> { });
        Activity qr = Robolectric.buildActivity(QrCodeActivity.class,
                shadowOf(dart.activity).getNextStartedActivityForResult().intent).setup().get();
        assertOnScreen(qr.findViewById(com.dalvario.qrcode.recognition_qrcode.ViewIds.btn));
        touch(qr.findViewById(com.dalvario.qrcode.recognition_qrcode.ViewIds.root_view));
        assertTrue(qr.isFinishing());
    }

    /** Fails when the view is hidden, 0 px, or outside its window or the screen; gives its place in the window. */
    private static int[] assertOnScreen(View view) {
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth()
                && at[1] + view.getHeight() <= root.getHeight() && root.getWidth() <= 360 && root.getHeight() <= 740);
        return at;
    }

    /** Fails as assertOnScreen does, or when a touch at the view's centre reaches another view. */
    private static void touch(View view) {
        View root = view.getRootView();
        int[] at = assertOnScreen(view);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout(), TimeUnit.MILLISECONDS);
        boolean pressed = view.isPressed();
        root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(view + " does not take a touch", pressed);
    }
}
