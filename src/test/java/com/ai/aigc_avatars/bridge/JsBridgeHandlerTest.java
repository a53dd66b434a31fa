package com.ai.aigc_avatars.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import app.account.LoginManager;
import com.ai.aigc_avatars.DartSide;
import com.ai.vip.VipManager;
import com.ai.vip.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import web.bridge.core.api.JsBridge;

/** The JS bridge on the web paywall answers the page's calls from the account and VIP state. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeHandlerTest {
    private static String call(ShadowWebView view, String method) {
        ((JsBridge) view.getJavascriptInterface("JsBridge")).call(method, "7");
        ShadowLooper.idleMainLooper();
        return view.getLastEvaluatedJavascript();
    }

    @Test
    public void pageCallsAnswerFromAccountAndVipState() {
        DartSide.start();
        WebActivity page = Robolectric.buildActivity(WebActivity.class).setup().get();
        ShadowWebView view = shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("window.JsBridge.onResult(\"7\"," + org.json.JSONObject.quote(VipManager.getVipState().toJson()) + ")",
                call(view, "getVipInfo"));
        assertEquals("window.JsBridge.onResult(\"7\",\"" + LoginManager.INSTANCE.isNeedLogin() + "\")", call(view, "isUserForceIapMode"));
        assertTrue(call(view, "getUserInfo").endsWith(",null)"));
        assertEquals("window.JsBridge.onResult(\"7\",\"notImplemented\")", call(view, "nope"));
    }
}
