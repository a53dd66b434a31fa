package MellaVel.ODOPPoiPo.DPOODOPPO.client;

import app.net.http.request.RequestParams;
import app.referrer.AppContextHolder;
import okhttp3.Request;
import sdk.client.core.config.SyncConfig;

/** A POST to the billing server: its URL under the configured endpoint, headers, and the body each request writes. */
public abstract class BaseRequest extends RequestParams {

    public void addHeaders(Request.Builder builder) {
    }

    public String getBaseUrl() {
        return SyncConfig.getInstance(AppContextHolder.getContext()).getEndpoint();
    }

    @Override
    public void applyTo(Request.Builder builder) {
        addHeaders(builder);
        super.applyTo(builder);
    }
}
