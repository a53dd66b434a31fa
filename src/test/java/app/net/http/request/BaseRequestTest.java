package app.net.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.BufferedSink;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    private static RequestParams post(String url, String body) {
        return new RequestParams() {
            public void writeContent(BufferedSink out) throws IOException { out.writeUtf8(body); }
            public String getUrl() { return url; }
        };
    }

    private static final SuccessResponseMapper BODY_LENGTH = new SuccessResponseMapper() {
        public RequestResult mapSuccess(Response response) {
            try {
                return new RequestResult(0, response.body().string().length());
            } catch (IOException e) {
                return new RequestResult(-3);
            }
        }
    };

    @Test
    public void postsTheBodyWithTheAppUserAgentAndMapsTheReply() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("hello"));
            server.enqueue(new MockResponse().setResponseCode(503));
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            RequestResult ok = BaseRequest.execute2(post(server.url("/log").toString(), "payload"), BODY_LENGTH);
            assertEquals(0, ok.type);
            assertEquals(5, ok.code);
            RecordedRequest sent = server.takeRequest();
            assertEquals("POST", sent.getMethod());
            assertEquals("payload", sent.getBody().readUtf8());
            assertEquals("application/octet-stream", sent.getHeader("Content-Type"));
            assertTrue(sent.getHeader("User-Agent").startsWith("Android "));

            RequestResult refused = BaseRequest.execute2(post(server.url("/log").toString(), "x"), BODY_LENGTH);
            assertEquals(-2, refused.type);
            assertEquals(503, refused.code);
        }
    }

    @Test
    public void unreachableServerGivesTheFailureResult() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String url = server.url("/gone").toString();
        server.shutdown();
        RequestResult result = BaseRequest.execute2(post(url, "x"), BODY_LENGTH);
        assertEquals(-1, result.type);
        assertEquals(0, result.code);
    }
}
