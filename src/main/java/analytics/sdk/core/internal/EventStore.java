package analytics.sdk.core.internal;

import android.database.sqlite.SQLiteDatabase;

import sdk.analytics.core.event.DatabaseHolder;

/** The app state monitor's handle on the event database. */
public final class EventStore {
    public final EventStoreConfig config;
    public final SQLiteDatabase database;

    public EventStore(EventStoreConfig config) {
        this.config = config;
        this.database = DatabaseHolder.Singleton.getDatabase();
    }
}
