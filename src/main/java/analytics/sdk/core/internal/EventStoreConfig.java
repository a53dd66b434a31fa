package analytics.sdk.core.internal;

/** Where the event store keeps its data. */
public final class EventStoreConfig {
    public final String databaseName = "laputa_db";
}
