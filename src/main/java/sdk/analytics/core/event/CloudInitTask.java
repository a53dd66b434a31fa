package sdk.analytics.core.event;

import app.net.http.request.BaseRequest;
import app.net.http.request.RequestHandle;
import okhttp3.Request;
import sdk.common.core.env.HttpClient;

/** Fetches the SDK's config values (GET of the config address) into the value store. */
public class CloudInitTask implements Runnable {
    public final boolean debug;

    public CloudInitTask(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void run() {
        BaseRequest.execute2(new RequestHandle() {
            @Override
            public void prepare() {
            }

            @Override
            public void applyTo(Request.Builder builder) {
            }

            @Override
            public String getUrl() {
                return HttpClient.getInstance().configUrl;
            }
        }, new ConfigResponseParser());
    }
}
