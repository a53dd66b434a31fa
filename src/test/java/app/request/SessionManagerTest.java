package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.account.AccountSdk;
import app.identity.DeviceIdentity;
import logger.core.data.entity.LogRecord;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import sdk.api.core.Task;
import sdk.api.core.TaskSession;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
    private final MockWebServer server = new MockWebServer();
    private final CountDownLatch done = new CountDownLatch(1);
    private LogRecord record;
    private int failureCode;

    private final TaskSession session = new TaskSession() {
        @Override
        public void setTaskId(int id) {
        }

        @Override
        public void begin() {
        }

        @Override
        public void onSuccess(LogRecord r) {
            record = r;
            done.countDown();
        }

        @Override
        public void onFailure(int code, String message) {
            failureCode = code;
            done.countDown();
        }
    };

    @Before
    public void startAccountSdkSession() throws Exception {
        server.start();
        logger.core.data.config.Constants.key = "test-key";
        DeviceIdentity.host = server.url("/account").toString();
    }

    @After
    public void tearDown() throws Exception {
        SessionManager.sessionCallback = null;
        DeviceIdentity.host = null;
        logger.core.data.config.Constants.key = "";
        server.shutdown();
    }

    private Application startAndFlush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the start's AccountSdk.init, now with an app key: the session starts and runs its flush
        AccountSdk.INSTANCE.init(app, null);
        assertNotNull(SessionManager.INSTANCE.getAppContext());
        Task.Factory.INSTANCE.create(app, 11).handle(session);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return app;
    }

    @Test
    public void accountInitStartsSessionWhoseFlushPostsAndMapsTheAnswer() throws Exception {
        String body = "{\"sessionId\":\"s-1\",\"tag\":\"t\",\"detail\":\"d\",\"level\":2}";
        server.enqueue(new MockResponse().setBody(body));
        server.enqueue(new MockResponse().setBody(body));
        Application app = startAndFlush();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/account", request.getPath());
        assertEquals("POST", request.getMethod());
        assertTrue(request.getBody().readUtf8().contains("package=" + app.getPackageName()));
        assertEquals("s-1", record.getSessionId());
        assertEquals(2, record.getLevel());
    }

    @Test
    public void serverErrorReachesTheSessionsErrorCallback() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(500));
        startAndFlush();
        assertEquals(500, failureCode);
    }
}
