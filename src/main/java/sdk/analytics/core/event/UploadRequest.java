package sdk.analytics.core.event;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.model.PushRecord;
import app.net.http.request.RequestHandle;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** One batch of a simplified channel as a request of the HTTP core (POST of the records as JSON). */
public class UploadRequest implements RequestHandle {
    public final List<PushRecord> records;
    public final String tag;
    public final String extra;
    public final int version;
    public final UrlProvider urlProvider;
    public byte[] body = new byte[0];

    public UploadRequest(List<PushRecord> records, String tag, String extra, int version, UrlProvider urlProvider) {
        this.records = records;
        this.tag = tag;
        this.extra = extra;
        this.version = version;
        this.urlProvider = urlProvider;
    }

    @Override
    public void prepare() {
        try {
            JSONArray items = new JSONArray();
            for (PushRecord record : records) {
                JSONObject item = new JSONObject();
                item.put("code", record.code);
                item.put("timestamp", record.timestamp);
                item.put("payload", record.payload);
                items.put(item);
            }
            JSONObject json = new JSONObject();
            json.put("tag", tag);
            json.put("version", version);
            json.put("records", items);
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
        return urlProvider.getBaseUrl();
    }
}
