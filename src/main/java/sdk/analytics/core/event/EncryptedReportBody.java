package sdk.analytics.core.event;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.http.request.RequestHandle;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import sdk.common.core.env.HttpClient;

/**
 * An upload batch as a request of the HTTP core: POST to the report address, the body being the
 * batch's groups as JSON, passed through {@link Reporter#encode}.
 */
public class EncryptedReportBody implements RequestHandle {
    public final HttpClient client;
    public final EventBatch batch;
    public byte[] body = new byte[0];

    public EncryptedReportBody(HttpClient client, EventBatch batch) {
        this.client = client;
        this.batch = batch;
    }

    @Override
    public void prepare() {
        JSONArray groups = new JSONArray();
        try {
            for (FlatTableBase group : batch.getGroups()) {
                groups.put(group.toJson());
            }
            JSONObject report = new JSONObject();
            report.put("client", batch.batchKey);
            report.put("groups", groups);
            byte[] plain = report.toString().getBytes("UTF-8");
            Reporter reporter = Reporter.Holder.INSTANCE;
            body = reporter != null ? reporter.encode(plain) : plain;
        } catch (Exception e) {
            body = new byte[0];
        }
    }

    @Override
    public void applyTo(Request.Builder builder) {
        builder.post(RequestBody.create(body, MediaType.parse("application/octet-stream")));
    }

    @Override
    public String getUrl() {
        return client.reportUrl;
    }
}
