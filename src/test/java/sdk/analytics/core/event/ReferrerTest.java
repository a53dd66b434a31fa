package sdk.analytics.core.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import app.referrer.ReferrerStore;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import sdk.common.core.env.HttpClient;

/** The install referrer is read, turned into the channel and reported; the channel is corrected. */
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

    /** The Play install-referrer client as the Play Store answers it. */
    static final class PlayClient extends InstallReferrerClient {
        final String referrer;

        PlayClient(String referrer) {
            this.referrer = referrer;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void startConnection(InstallReferrerStateListener listener) {
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
        }

        @Override
        public void endConnection() {
        }

        @Override
        public ReferrerDetails getInstallReferrer() {
            Bundle bundle = new Bundle();
            bundle.putString("install_referrer", referrer);
            return new ReferrerDetails(bundle);
        }
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    @Test
    public void referrerSetsChannelAndIsReported() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ksiou\":\"0\"}"));
        ReferrerStore.putLongValue("xspk_chl_c_cge_c", 1L);
        InstallReferrerListener listener = new InstallReferrerListener();
        listener.referrerClient = new PlayClient("utm_source=partner_x&utm_medium=cpc");

        listener.referrerClient.startConnection(listener);

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"source\":\"referrer\"") && body.contains("partner_x"));
        assertEquals("partner_x", ReferrerStore.getStoredValue());
        waitFor(() -> "0".equals(ValueStore.getString("ksiou", null)));
        assertEquals(false, CloudConfig.getBoolean("ksiou", true));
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
}
