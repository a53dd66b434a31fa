package com.ai.aigc_avatars.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.ai.aigc_avatars.MainActivity;
import com.ai.aigc_avatars.notify.activity.TemplateActivity;
import com.ai.aigc_avatars.notify.activity.TemplateLauncher;
import com.ai.aigc_avatars.service.ImageService;
import com.ai.aigc_avatars.wallpaper.NotificationPayload;
import com.lantador.picture.drawai.R;

import static app.push.PushJobsTest.await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupJobsTest {
    private Application app;

    @Before
    public void writeWallpaperCache() throws Exception {
        app = RuntimeEnvironment.getApplication();
        try (FileWriter out = new FileWriter(new File(app.getCacheDir(), "wl_10029125.json"))) {
            out.write("{\"classifyList\":[{\"wallpaperVos\":[{\"name\":\"Sketch\",\"description\":\"Draw it\","
                    + "\"deeplink\":\"xapplink://drawing-app.example/sketch_ai\",\"previewUrl\":\"\"}]}]}");
        }
    }

    private static void assertOpensMain(Intent intent, String extra) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("xapplink://drawing-app.example/sketch_ai", intent.getStringExtra(extra));
    }

    @Test
    public void unlockShowsThePopupNotificationWhichOpensMainOrIsCancelled() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        await(() -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertOpensMain(shadowOf(n.contentIntent).getSavedIntent(), "NotificationPopTag");
        // shown once: the 40 minute gap now holds the next one back
        assertNull(NotificationPayload.instance.pickNext());
        n.deleteIntent.send();
        await(() -> shadowOf(nm).size() == 0);
    }

    @Test
    public void withOverlayPermissionTheFloatingWindowOpensMain() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        List<View> views = windows.getViews();
        assertEquals(1, views.size());
        views.get(0).findViewById(R.id.tv_button).performClick();
        assertOpensMain(shadowOf(app).getNextStartedActivity(), "NotificationPushTag");
        assertTrue(windows.getViews().isEmpty());
    }

    @Test
    public void templateLauncherShowsTheActivityWhoseButtonOpensMain() {
        NotificationPayload.Wallpaper wallpaper = new NotificationPayload.Wallpaper();
        wallpaper.setName("Sketch");
        wallpaper.setDeeplink("xapplink://drawing-app.example/sketch_ai");
        new TemplateLauncher().show(wallpaper);
        Intent shown = shadowOf(app).getNextStartedActivity();
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class, shown).setup().get();
        activity.findViewById(R.id.tv_button).performClick();
        assertOpensMain(shadowOf(app).getNextStartedActivity(), "NotificationPushTag");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainActivityStartsImageServiceInTheForeground() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ImageService.class.getName(), started.getComponent().getClassName());
        ImageService service = Robolectric.buildService(ImageService.class, started).create().get();
        await(() -> shadowOf(service).getLastForegroundNotification() != null);
        assertTrue(ImageService.Companion.isRunning());
    }
}
