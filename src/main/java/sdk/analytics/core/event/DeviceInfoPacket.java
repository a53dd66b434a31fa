package sdk.analytics.core.event;

import android.content.Context;

import org.json.JSONObject;

import app.referrer.ReferrerStore;
import sdk.common.core.env.HttpClient;
import sdk.common.core.util.SystemUtils;

/** The device-info upload as a request of the HTTP core (POST to the config address). */
public class DeviceInfoPacket extends JsonPostRequest {
    public final Context context;

    public DeviceInfoPacket(Context context) {
        this.context = context;
    }

    @Override
    protected void fill(JSONObject json) throws Exception {
        json.put("install_id", ReferrerStore.getOrCreateDefaultId());
        json.put("client", SystemUtils.getClientInfo(context));
    }

    @Override
    public String getUrl() {
        return HttpClient.getInstance().configUrl;
    }
}
