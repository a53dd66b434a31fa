package ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.core.base.AdManager;
import app.adapter.core.base.info.ResultCallback;
import app.adapter.registry.core.util.Platforms;
import app.lifecycle.tracker.AppContext;
import app.sdk.core.base.AppEnvironment;
import app.sdk.core.config.service.remote.ConfigLoaderTest;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import sdk.core.runtime.base.module.DeviceInfo;
import sdk.core.runtime.base.module.loader.InitTask;

/**
 * The app's start runs the ad SDK's start: the device's facts go to the mediation, whose start
 * completes and asks the config server (the address the config setting holds) for the mediation
 * config; its answer initialises the ad SDK, and its network configs go to the network starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkStartTest {
    private final MockWebServer server = new MockWebServer();

    @BeforeClass
    public static void forgetEarlierStarts() {
        // an earlier app's start in this JVM whose config fetch never ended (its main looper was reset)
        AdSdkInitializer.initializing = false;
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        AppEnvironment.getSettings().setServerUrl("");
    }

    @Test
    public void theStartHandsTheDeviceToTheMediationAndKeepsTheConfigItFetches() throws Exception {
        // the field names are hidden ("" at run time): one network entry
        server.enqueue(new MockResponse().setBody(ConfigLoaderTest.payload("[{\"\":\"pangle-app-5\"}]")));
        server.start();
        // the start's first request went to the empty address and failed; its retry reads the setting again
        AppEnvironment.getSettings().setServerUrl(server.url("/").toString());
        for (int i = 0; i < 500 && !AppContext.loaderConfigs.containsKey("pangle-app-5"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(AdSdkInitializer.initialized);
        assertEquals("pangle-app-5", AppContext.loaderConfigs.get("pangle-app-5").getKey());
        assertEquals("/", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        Field field = AdManager.class.getDeclaredField("listeners");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<DeviceInfo> devices = (List<DeviceInfo>) field.get(null);
        assertTrue(devices.stream().anyMatch(d -> Build.MODEL.equals(d.getModel())));
        // the start task as the registry's factory makes it: the started SDK answers its load
        InitTask task = Platforms.create(new ResultCallback(AdSdkInitializer.class.getName(), "", ""));
        String[] answer = {"none"};
        task.load(new InitTask.CompletionListener() {
            @Override public void onSuccess() { answer[0] = "ok"; }
            @Override public void onFailure(String error) { answer[0] = "fail"; }
        });
        assertEquals("ok", answer[0]);
    }
}
