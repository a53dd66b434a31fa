package sdk.analytics.core.event;

import org.json.JSONObject;

import app.net.http.request.RequestHandle;
import app.referrer.ReferrerStore;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import sdk.common.core.env.HttpClient;
import sdk.common.core.util.AppInfo;

/**
 * The referrer report as a request of the HTTP core: POST of the source ("start", "referrer",
 * "retry"), the install id, the channel, the referrer kept by the store and the client info.
 */
public class ReferrerRequest implements RequestHandle {
    public final String source;
    public byte[] body = new byte[0];

    public ReferrerRequest(String source) {
        this.source = source;
    }

    @Override
    public void prepare() {
        try {
            JSONObject json = new JSONObject();
            json.put("source", source);
            json.put("install_id", ReferrerStore.getOrCreateDefaultId());
            json.put("channel", ReferrerStore.getStoredOrLoadedChannel());
            ReferrerStore.ReferrerApiData data = ReferrerStore.getReferrerApiData();
            json.put("referrer", data == null ? "" : data.data);
            json.put("client", AppInfo.cachedInfo);
            body = json.toString().getBytes("UTF-8");
        } catch (Exception e) {
            body = new byte[0];
        }
    }

    @Override
    public void applyTo(Request.Builder builder) {
        builder.post(RequestBody.create(body, MediaType.parse("application/json")));
    }

    @Override
    public String getUrl() {
        return HttpClient.getInstance().referrerUrl;
    }
}
