/*
 * Holds a list of TableRecord events with a key and a count, and on the first getGroups call
 * splits them into one EventGroup per record title.
 */
package sdk.analytics.core.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBatch {

    public final List<TableRecord> events;
    public final String batchKey;
    public final int batchCount;

    public ArrayList<FlatTableBase> groups;

    public EventBatch(List<TableRecord> events, String batchKey, int batchCount) {
        this.events = events;
        this.batchKey = batchKey;
        this.batchCount = batchCount;
        if (events != null) {
            events.isEmpty();
        }
    }

    /**
     * Built once and cached in groups, so later changes to events are not reflected. Null or empty
     * events give an empty list. Titles A, B, A yield two groups, with two records under A.
     * HashMap order makes group order unspecified, and null titles share one group.
     */
    public List<FlatTableBase> getGroups() {
        if (groups == null) {
            groups = new ArrayList<>();
            if (events == null || events.isEmpty()) return groups;

            HashMap<String, List<TableRecord>> grouped = new HashMap<>();
            for (TableRecord item : events) {
                String key = item.title;
                List<TableRecord> list = grouped.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    grouped.put(key, list);
                }
                list.add(item);
            }

            for (Map.Entry<String, List<TableRecord>> entry : grouped.entrySet()) {
                groups.add(new EventGroup(entry.getKey(), entry.getValue()));
            }
        }
        return groups;
    }
}
