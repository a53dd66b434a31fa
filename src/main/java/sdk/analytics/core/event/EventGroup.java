package sdk.analytics.core.event;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** The records of one module (title) in an upload batch. */
public class EventGroup extends FlatTableBase {
    public final String title;
    public final List<TableRecord> records;

    public EventGroup(String title, List<TableRecord> records) {
        this.title = title;
        this.records = records;
    }

    @Override
    public JSONObject toJson() throws Exception {
        JSONArray events = new JSONArray();
        for (TableRecord record : records) {
            JSONObject item = new JSONObject();
            item.put("code", record.code);
            item.put("timestamp", record.timestamp);
            item.put("activity", record.activityName);
            item.put("version", record.appVersion);
            item.put("channel", record.channel);
            item.put("device", record.deviceInfo);
            item.put("payload", record.payload);
            events.put(item);
        }
        JSONObject group = new JSONObject();
        group.put("title", title);
        group.put("events", events);
        return group;
    }
}
