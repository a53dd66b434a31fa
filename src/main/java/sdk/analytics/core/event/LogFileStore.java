package sdk.analytics.core.event;

import java.util.List;

/**
 * The log thread's file queue: the records waiting for upload, kept in a file of the app's files
 * folder under the given name. {@code save} appends, {@code load} takes all and empties the file.
 */
public class LogFileStore {

    public static boolean save(List<TableRecord> records, String name) {
        return RecordCodec.saveRecords(records, name);
    }

    public static List<TableRecord> load(String name) {
        return RecordCodec.loadRecords(name);
    }
}
