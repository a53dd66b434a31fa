package com.ai.aigc_avatars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.referrer.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsAndMainActivityRegistersTheChannels() {
        DartSide dart = DartSide.start();
        assertTrue(dart.activity.getApplication() instanceof MainApplication);
        assertSame(dart.activity.getApplication(), AppContextHolder.getContext());
        Map<?, ?> reply = (Map<?, ?>) dart.call("account", "getPlatformVersion", null);
        assertTrue(String.valueOf(reply.get("success")).startsWith("Android "));
        assertEquals(true, ((Map<?, ?>) dart.call("account", "nope", null)).get("notImplemented"));
    }

    @Test
    public void deepLinkAndNotificationExtrasReachMainActivity() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xapplink://drawing-app.example/sketch_ai"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertEquals("xapplink://drawing-app.example/sketch_ai", activity.getLaunchLink());
        Intent push = new Intent().putExtra("NotificationPushTag", "xapplink://drawing-app.example/main");
        activity = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        assertEquals("xapplink://drawing-app.example/main", activity.getLaunchLink());
    }
}
