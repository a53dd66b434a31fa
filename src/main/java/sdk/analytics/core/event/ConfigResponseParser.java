package sdk.analytics.core.event;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.net.http.request.RequestResult;
import app.net.http.request.ResponseMapper;
import okhttp3.Response;

/** Takes the config values of a JSON answer into the value store: type 0, or -3 when unreadable. */
public class ConfigResponseParser implements ResponseMapper {
    @Override
    public RequestResult map(Response src) {
        try {
            JSONObject json = new JSONObject(src.body().string());
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.optString(key));
            }
            ValueStore.onBatchLoaded(values);
            CloudConfig.lastSyncTime = System.currentTimeMillis();
            return new RequestResult(0, src.code());
        } catch (Exception e) {
            return new RequestResult(-3, src.code());
        }
    }
}
