package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import BELSABEX.KeyValueStore;
import BELSABEX.PushMessagingService;
import app.push.core.PushClickActivity;
import app.push.core2.ConfigStore;
import app.push.core2.PushManager;
import com.ai.aigc_avatars.DartSide;
import com.ai.aigc_avatars.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    static Bundle push(String id, String link) {
        Bundle data = new Bundle();
        data.putString("messageId", id);
        data.putString("module", "1");
        data.putString("messageType", "0");
        data.putString("sid", "s1");
        data.putString("time", String.valueOf(System.currentTimeMillis() / 1000));
        data.putString("validtime", "3600");
        data.putString("body", "{\"message_type\":0,\"card_style\":2,\"title\":\"Hi\",\"description\":\"New styles\","
                + "\"action_main\":\"" + link + "\"}");
        return data;
    }

    /** The message through the messaging service; the intent its posted notification fires when tapped. */
    static Intent postedTap(Bundle data) throws Exception {
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        await(() -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Hi", n.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PushClickActivity.class.getName(), tap.getComponent().getClassName());
        return tap;
    }

    @Test
    public void messageIsStoredPostedAndItsTapOpensTheTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle data = push("m1", "https://example.com/styles");
        Robolectric.buildActivity(PushClickActivity.class, postedTap(data)).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.com/styles"), opened.getData());
        // the same message again is not stored or posted twice
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage(data));
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void aMessageWhoseBodyDoesNotParseIsSkippedAndTheNextIsPosted() throws Exception {
        Bundle unreadable = push("m3", "https://example.com/a");
        unreadable.putString("body", "not json");
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage(unreadable));
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).size());
        postedTap(push("m4", "https://example.com/b"));
    }

    @Test
    public void appLinkTapOpensMainActivityAndDartGetsTheClick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(PushClickActivity.class, postedTap(push("m2", "xapplink://drawing-app.example/main"))).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        DartSide dart = DartSide.start(opened);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(dart.received.contains("com.ai/app_config onNotificationClick xapplink://drawing-app.example/main"));
    }

    @Test
    public void newTokenIsBoundAndAFailedBindIsRetried() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/binddevice", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] reply = (hits.incrementAndGet() == 1 ? "{\"error_code\":1}" : "{\"error_code\":0}").getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // the push start runs once a process: run the start afresh for this test's app
        Field once = PushManager.class.getDeclaredField("initialized");
        once.setAccessible(true);
        ((AtomicBoolean) once.get(null)).set(false);
        app.onCreate();
        try {
            ConfigStore.init(0, 0, 0, "http://localhost:" + server.getAddress().getPort() + "/");
            Robolectric.setupService(PushMessagingService.class).onNewToken("token-1");
            await(() -> hits.get() >= 1);
            // the first bind failed; the screen-on receiver registered at the start binds again
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            await(() -> "token-1".equals(KeyValueStore.getValue(app, "_token")));
            assertTrue(hits.get() >= 2);
            assertEquals("", KeyValueStore.getValue(app, "_update_token"));
            assertNotNull(KeyValueStore.getValue(app, "_bind_with_service"));
        } finally {
            server.stop(0);
        }
    }
}
