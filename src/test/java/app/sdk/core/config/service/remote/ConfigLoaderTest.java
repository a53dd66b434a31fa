package app.sdk.core.config.service.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.codec.compress.PayloadEncoder;
import app.device.info.ItemCallback;
import app.device.info.MapCallback;
import app.device.info.SyncCache;
import app.sdk.core.base.AppEnvironment;
import app.sdk.core.model.config.Endpoint;
import com.ai.aigc_avatars.DartSide;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import sdk.core.runtime.base.module.AdError2;

/** The page configs the app's config loader fetches for SyncCache, read from the server's payload. */
@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** A config response: the JSON of pages in a RecordTable, deflated, XORed and CRC-headed. */
    public static Buffer payload(String json) throws Exception {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int content = b.createString(json);
        b.startTable(1);
        b.addOffset(0, content, 0);
        int sub = b.endTable();
        int title = b.createString("req-1");
        b.startTable(5);
        b.addOffset(0, title, 0);
        b.addOffset(4, sub, 0);
        b.finish(b.endTable());
        return new Buffer().write(new PayloadEncoder(b.sizedByteArray()).encode((byte) 80));
    }

    private static void await(AtomicReference<?> result) throws Exception {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private void startApp(Buffer body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        server.start();
        DartSide.start();
        AppEnvironment.getSettings().setServerUrl(server.url("/").toString());
    }

    @Test
    public void pagesFetchedForSyncCacheAreServedFromIt() throws Exception {
        // the field names are hidden ("" at run time): each page's fields all read the "" key
        startApp(payload("{\"home\":{\"\":60}}"));
        SyncCache.getInstance().requestInBatches(Collections.singletonList("home"));
        AtomicReference<Object> page = new AtomicReference<>();
        for (int i = 0; i < 100 && page.get() == null; i++) {
            SyncCache.getInstance().getOrFetch("", "home", new ItemCallback() {
                @Override
                public void onError(AdError2 error) {
                }

                @Override
                public void onSuccess(Endpoint endpoint) {
                    page.set(endpoint);
                }
            });
            await(page);
        }
        assertNotNull(page.get());
        assertEquals("/", server.takeRequest().getPath());
    }

    @Test
    public void corruptPayloadIsRefused() throws Exception {
        Buffer body = payload("{\"news\":{\"\":60}}");
        byte[] bytes = body.readByteArray();
        bytes[bytes.length - 1] ^= 1;
        startApp(new Buffer().write(bytes));
        AtomicReference<Object> answer = new AtomicReference<>();
        ConfigLoader.getInstance().requestMap("news", new MapCallback() {
            @Override
            public void onError(AdError2 error) {
                answer.set(error);
            }

            @Override
            public void onSuccess(Map<String, Endpoint> map) {
                answer.set(map);
            }
        });
        await(answer);
        assertTrue(answer.get() instanceof AdError2);
    }
}
