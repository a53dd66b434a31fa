package sdk.analytics.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import sdk.analytics.core.api.log.impl.EventLogger;
import sdk.analytics.core.event.LogFileStore;
import sdk.analytics.core.event.TableRecord;
import sdk.common.core.env.HttpClient;
import sdk.core.analytics.events.AnalyticsEvents;

/** An event logged after the app's start passes the filter, is batched and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        HttpClient.getInstance().reportUrl = server.url("/report").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Lets the log thread's delayed messages come due (the test clock only moves when told). */
    RecordedRequest awaitRequest() throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
        }
        return null;
    }

    static Bundle params() {
        Bundle params = new Bundle();
        params.putString("name_s", "upload_test");
        return params;
    }

    /** The server's answer that takes a report: a FlatBuffers header with version 0. */
    void acceptNextReport() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        builder.startTable(1);
        builder.finish(builder.endTable());
        server.enqueue(new MockResponse().setBody(new Buffer().write(builder.sizedByteArray())));
    }

    @Test
    public void uiEventHelperReachesUpload() throws Exception {
        acceptNextReport();

        AnalyticsEvents.logDialogEvent("rate_dialog", "home", null, null, null, null, null, null, null);

        RecordedRequest request = awaitRequest();
        assertNotNull(request);
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"title\":\"OCL\"") && body.contains("67251573"));
    }

    @Test
    public void loggedEventIsUploaded() throws Exception {
        acceptNextReport();

        EventLogger.forModule("upload").log(67301493, params());

        RecordedRequest request = awaitRequest();
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"title\":\"upload\"") && body.contains("67301493"));
    }

    @Test
    public void failedUploadKeepsEventsAndFilteredEventsAreDropped() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));

        EventLogger.forModule("upload").log(67301492, params());
        EventLogger.forModule("upload").log(67301493, params());

        RecordedRequest request = awaitRequest();
        assertNotNull(request);
        assertTrue(!request.getBody().readUtf8().contains("67301492"));
        List<TableRecord> kept = null;
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            kept = LogFileStore.load(sdk.analytics.core.event.EventLogger.sessionKey);
            if (kept.size() > 0 && kept.stream().anyMatch(r -> "upload".equals(r.title))) {
                break;
            }
        }
        boolean keptMine = false;
        for (TableRecord record : kept) {
            assertTrue(record.code != 67301492);
            keptMine |= record.code == 67301493 && "upload".equals(record.title);
        }
        assertTrue(keptMine);
    }
}
