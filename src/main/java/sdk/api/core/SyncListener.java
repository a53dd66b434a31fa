package sdk.api.core;

/** Told of an account SDK session's syncs. */
public interface SyncListener {
}
