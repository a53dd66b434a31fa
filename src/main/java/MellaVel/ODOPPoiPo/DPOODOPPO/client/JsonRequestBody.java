package MellaVel.ODOPPoiPo.DPOODOPPO.client;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okio.BufferedSink;
import org.json.JSONObject;

/** A billing-server request whose body is one JSON object. */
public abstract class JsonRequestBody extends BaseRequest {
    private JSONObject body = new JSONObject();
    private String path = "";

    protected void setBody(JSONObject body) {
        this.body = body;
    }

    protected void setPath(String path) {
        this.path = path;
    }

    @Override
    public String getUrl() {
        return getBaseUrl() + path;
    }

    @Override
    public void writeContent(BufferedSink out) throws IOException {
        out.writeString(body.toString(), StandardCharsets.UTF_8);
        out.flush();
    }
}
