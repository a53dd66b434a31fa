package app.lifecycle.tracker;

/** Remote settings kept for the run: the key prefix the ad cache rules build up. */
public final class RemoteSettings {
    private static final RemoteSettings INSTANCE = new RemoteSettings();
    public volatile String keyPrefix;

    public static RemoteSettings getInstance() {
        return INSTANCE;
    }
}
