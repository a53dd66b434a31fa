package app.network.client;

import android.content.Context;

import app.api.RequestBuilder2;
import app.net.http.request.BaseRequest;

/** The account SDK's HTTP client: the app's one OkHttp client (BaseRequest's). */
public final class HttpClients {
    private static final HttpClients INSTANCE = new HttpClients();

    private HttpClients() {
    }

    public static HttpClients get(Context context) {
        return INSTANCE;
    }

    public RequestBuilder2 newRequest() {
        if (BaseRequest.client == null) {
            BaseRequest.client = BaseRequest.buildClient();
        }
        return new RequestBuilder2(BaseRequest.client);
    }
}
