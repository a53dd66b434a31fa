package app.sdk.core.config.service.remote;

import org.json.JSONArray;

import java.util.Arrays;

import app.net.http.request.RequestHandle;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A config request: posted to the server address plus the path, its arguments as a JSON array. */
public class ApiRequestBody implements RequestHandle {
    private final String url;
    private final Object[] args;

    public ApiRequestBody(String url, String path, Object... args) {
        this.url = url + path;
        this.args = args;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void applyTo(Request.Builder builder) {
        builder.post(RequestBody.create(body(), MediaType.parse("application/json")));
    }

    protected String body() {
        return new JSONArray(Arrays.asList(args)).toString();
    }

    @Override
    public String getUrl() {
        return url;
    }
}
