package app.config.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.codec.compress.PayloadEncoder;
import app.sdk.sdk.core.model.AttributeList;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class ConfigResponseTest {
    /** A config response as the server sends it: RecordTable, deflated, XORed, CRC-headed. */
    private static byte[] payload(int status, String json) throws Exception {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int content = b.createString(json);
        b.startTable(1);
        b.addOffset(0, content, 0);
        int sub = b.endTable();
        int title = b.createString("title");
        b.startTable(5);
        b.addOffset(0, title, 0);
        b.addInt(1, status, 0);
        b.addOffset(4, sub, 0);
        b.finish(b.endTable());
        return new PayloadEncoder(b.sizedByteArray()).encode((byte) 80);
    }

    private static AttributeList read(byte[] body) {
        Response response = new Response.Builder()
                .request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, null)).build();
        return new JsonResponseParser().map(response).value;
    }

    @Test
    public void responseIsReadIntoNetworkEntries() throws Exception {
        // The field names are hidden ("" at run time), so every field reads the "" key.
        AttributeList list = read(payload(0, "[{\"\":\"admob\"},{\"\":\"max\"}]"));
        assertEquals(2, list.getEntries().size());
        assertEquals("max", list.getEntries().get(1).getKey());
        assertFalse(list.hasError());
    }

    @Test
    public void corruptPayloadIsRefused() throws Exception {
        byte[] body = payload(0, "[{\"\":\"admob\"}]");
        body[body.length - 1] ^= 1;
        assertTrue(read(body).getEntries().isEmpty());
    }

    @Test
    public void serverStatusIsKeptAsTheError() throws Exception {
        AttributeList list = read(payload(7, "[{\"\":\"admob\"}]"));
        assertTrue(list.getEntries().isEmpty());
        assertEquals("7", list.getErrorCode());
    }
}
