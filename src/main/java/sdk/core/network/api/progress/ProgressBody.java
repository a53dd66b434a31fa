package sdk.core.network.api.progress;

import org.json.JSONObject;

import ads.init.StringDecryptor;
import app.net.http.request.RequestHandle;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A purchase-progress request: its JSON posted to the server address (a setting) plus the path. */
public abstract class ProgressBody implements RequestHandle {
    public static volatile String host = StringDecryptor.decode(new byte[]{}, new byte[]{});
    private final String path;

    protected ProgressBody(String path) {
        this.path = path;
    }

    protected abstract JSONObject json() throws Exception;

    @Override
    public void prepare() {
    }

    @Override
    public void applyTo(Request.Builder builder) {
        String text;
        try {
            text = json().toString();
        } catch (Exception e) {
            text = "{}";
        }
        builder.post(RequestBody.create(text, MediaType.parse("application/json")));
    }

    @Override
    public String getUrl() {
        return host + path;
    }
}
