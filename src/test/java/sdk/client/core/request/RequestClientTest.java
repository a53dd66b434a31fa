package sdk.client.core.request;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import sdk.commerce.billing.data.response.progress.ProgressCounter;
import sdk.core.network.api.progress.ProgressBody;

/** A purchase request is built, sent and its answer mapped to the callback; a failure reaches onError. */
@RunWith(RobolectricTestRunner.class)
public class RequestClientTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private Object send(MockResponse response) throws Exception {
        server.enqueue(response);
        server.start();
        ProgressBody.host = server.url("/").toString();
        AtomicReference<Object> answer = new AtomicReference<>();
        RequestClient.requestByIds(Arrays.asList(4, 7), new ResultCallback() {
            @Override
            public void onSuccess(List<ProgressCounter> purchases) {
                answer.set(purchases);
            }

            @Override
            public void onError(String error) {
                answer.set(new Exception(error));
            }
        });
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return answer.get();
    }

    @Test
    public void answerIsMappedToThePurchases() throws Exception {
        List<?> purchases = (List<?>) send(new MockResponse().setBody(
                "{\"code\":0,\"purchases\":[{\"progress\":2,\"total\":5}]}"));
        assertEquals(5, ((ProgressCounter) purchases.get(0)).getTotal());
        assertEquals("{\"ids\":[4,7]}", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void serverErrorReachesOnError() throws Exception {
        assertEquals(Exception.class, send(new MockResponse().setResponseCode(500)).getClass());
    }
}
