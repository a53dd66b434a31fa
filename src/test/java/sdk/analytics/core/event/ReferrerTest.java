package sdk.analytics.core.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.FileObserver;

import com.ai.aigc_avatars.DartSide;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import app.referrer.ReferrerStore;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import sdk.common.core.DeviceInfo;
import sdk.common.core.env.HttpClient;

/** The start reads the install referrer and reports it; the channel is corrected. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        HttpClient.getInstance().referrerUrl = server.url("/referrer").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    /** A Play Store on the device whose install-referrer service answers with the referrer. */
    static void playStoreAnswers(String referrer) {
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo play = new PackageInfo();
        play.packageName = service.getPackageName();
        play.versionCode = 80837300;
        ServiceInfo info = new ServiceInfo();
        info.packageName = service.getPackageName();
        info.name = service.getClassName();
        play.services = new ServiceInfo[]{info};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(play);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle answer = new Bundle();
                        answer.putString("install_referrer", referrer);
                        answer.putLong("referrer_click_timestamp_seconds", 1700000000L);
                        answer.putLong("install_begin_timestamp_seconds", 1700000100L);
                        return answer;
                    }
                });
    }

    @Test
    public void startReadsTheInstallReferrerAndSendsIt() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"ksiou\":\"0\"}");
            }
        });
        playStoreAnswers("utm_source=partner_x&utm_medium=cpc");
        DartSide.start();
        // the start's referrer step (ValueReader's), now that the device has a Play Store
        AttributionManager.scheduleDelayedCheck();
        String body = "";
        for (int i = 0; i < 200 && !body.contains("\"source\":\"referrer\""); i++) {
            ShadowLooper.idleMainLooper();
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null) body = request.getBody().readUtf8();
        }
        assertTrue(body, body.contains("\"source\":\"referrer\"") && body.contains("partner_x"));
        assertTrue(DeviceInfo.isEnabled());
    }

    @Test
    public void correctionReceiverRestoresPersistedChannel() throws Exception {
        ReferrerStore.putCachedValue("channel", "store_channel");
        ReferrerStore.persistValue("other");
        ChannelCorrectionReceiver.correctionCount = -1;

        AttributionManager.scheduleDelayedCheck();

        waitFor(() -> "store_channel".equals(ReferrerStore.getStoredValue()));
        assertEquals("store_channel", ReferrerStore.getStoredValue());
        assertTrue(ChannelCorrectionReceiver.correctionCount >= 0);
    }

    @Test
    public void aValuePutWhileTheStoreWaitsToReloadItsFileIsKept() throws Exception {
        ReferrerStore.ValueStore cache = ReferrerStore.cacheOf(ReferrerStore.instance);
        cache.putValue("first", "1");
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        waitFor(() -> cache.file.length() > 0);
        cache.onEvent(FileObserver.MODIFY, null);
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        ReferrerStore.putCachedValue("second", "2");
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals("2", cache.getStringOrDefault("second", null));
    }
}
