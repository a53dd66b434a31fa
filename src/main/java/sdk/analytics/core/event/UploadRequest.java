package sdk.analytics.core.event;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.model.PushRecord;

/** One batch of a simplified channel as a request of the HTTP core (POST of the records as JSON). */
public class UploadRequest extends JsonPostRequest {
    public final List<PushRecord> records;
    public final String tag;
    public final String extra;
    public final int version;
    public final UrlProvider urlProvider;

    public UploadRequest(List<PushRecord> records, String tag, String extra, int version, UrlProvider urlProvider) {
        this.records = records;
        this.tag = tag;
        this.extra = extra;
        this.version = version;
        this.urlProvider = urlProvider;
    }

    @Override
    protected void fill(JSONObject json) throws Exception {
        JSONArray items = new JSONArray();
        for (PushRecord record : records) {
            JSONObject item = new JSONObject();
            item.put("code", record.code);
            item.put("timestamp", record.timestamp);
            item.put("payload", record.payload);
            items.put(item);
        }
        json.put("tag", tag);
        json.put("version", version);
        json.put("records", items);
    }

    @Override
    public String getUrl() {
        return urlProvider.getBaseUrl();
    }
}
