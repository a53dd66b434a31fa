package sdk.analytics.core.event;

import org.json.JSONObject;

import app.net.http.request.RequestHandle;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A request of the HTTP core that POSTs one JSON object, built when the request is prepared. */
public abstract class JsonPostRequest implements RequestHandle {
    public byte[] body = new byte[0];

    protected abstract void fill(JSONObject json) throws Exception;

    @Override
    public void prepare() {
        try {
            JSONObject json = new JSONObject();
            fill(json);
            body = json.toString().getBytes("UTF-8");
        } catch (Exception e) {
            body = new byte[0];
        }
    }

    @Override
    public void applyTo(Request.Builder builder) {
        builder.post(RequestBody.create(body, MediaType.parse("application/json")));
    }
}
