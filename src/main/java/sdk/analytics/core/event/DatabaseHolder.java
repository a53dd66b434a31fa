package sdk.analytics.core.event;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** The event database ("laputa_db"): its tables and its helper, set up at the SDK's start. */
public class DatabaseHolder {
    public static final List<BaseRecord> pending = new ArrayList<>();
    public static volatile LaputaDbHelper helper;

    public static class Singleton {
        public static SQLiteDatabase getDatabase() {
            LaputaDbHelper current = helper;
            return current == null ? null : current.getWritableDb();
        }
    }
}
