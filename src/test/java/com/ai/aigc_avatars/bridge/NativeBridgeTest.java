package com.ai.aigc_avatars.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ai.aigc_avatars.DartSide;
import com.ai.vip.VipManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/** The native bridge channel and the account/VIP broadcasts it forwards, as MainActivity wires them. */
@RunWith(RobolectricTestRunner.class)
public class NativeBridgeTest {
    private static final String CHANNEL = "com.ai/native_bridge";

    private static Object success(Object reply) {
        return ((Map<?, ?>) reply).get("success");
    }

    @Test
    public void bridgeCallsAnswerAndAVipIsRefusedThePurchasePage() {
        DartSide dart = DartSide.start();
        // the login runs and the sign-in stand-in refuses it
        assertEquals(false, success(dart.call(CHANNEL, "toLogin", null)));
        assertEquals(true, success(dart.call(CHANNEL, "withdrawAccountd", null)));
        assertEquals(true, success(dart.call(CHANNEL, "startRefund", null)));
        // a new user with no guide configured: the register time is saved, nothing opens
        assertEquals(false, success(dart.call(CHANNEL, "startBuyVipPage", Map.of("fromSource", "home"))));
        assertTrue(!VipManager.isUser());
        VipManager.getVipState().setState(1);
        try {
            assertEquals(false, success(dart.call(CHANNEL, "startBuyVipPage", Map.of("fromSource", "home"))));
        } finally {
            VipManager.getVipState().setState(0);
        }
    }

    @Test
    public void accountAndVipBroadcastsReachTheDartSide() {
        DartSide dart = DartSide.start();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(dart.activity);
        broadcasts.sendBroadcast(new Intent("com.ai.account.ACTION_LOGIN_SUCCESS"));
        broadcasts.sendBroadcast(new Intent("com.ai.vip.ACTION_VIP_PURCHASE_SUCCESS"));
        ShadowLooper.idleMainLooper();
        assertTrue(dart.received.contains(CHANNEL + " loginSuccess null"));
        String state = VipManager.getVipState().toJson();
        assertTrue(dart.received.contains(CHANNEL + " purchaseSuccess " + state));
    }
}
