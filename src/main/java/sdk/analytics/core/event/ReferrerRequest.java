package sdk.analytics.core.event;

import org.json.JSONObject;

import app.referrer.ReferrerStore;
import sdk.common.core.env.HttpClient;
import sdk.common.core.util.AppInfo;

/**
 * The referrer report as a request of the HTTP core: POST of the source ("start", "referrer",
 * "retry"), the install id, the channel, the referrer kept by the store and the client info.
 */
public class ReferrerRequest extends JsonPostRequest {
    public final String source;

    public ReferrerRequest(String source) {
        this.source = source;
    }

    @Override
    protected void fill(JSONObject json) throws Exception {
        json.put("source", source);
        json.put("install_id", ReferrerStore.getOrCreateDefaultId());
        json.put("channel", ReferrerStore.getStoredOrLoadedChannel());
        ReferrerStore.ReferrerApiData data = ReferrerStore.getReferrerApiData();
        json.put("referrer", data == null ? "" : data.data);
        json.put("client", AppInfo.cachedInfo);
    }

    @Override
    public String getUrl() {
        return HttpClient.getInstance().referrerUrl;
    }
}
