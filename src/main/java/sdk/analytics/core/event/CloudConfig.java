package sdk.analytics.core.event;

/**
 * The remote-config state the SDK reads: values from {@link ValueStore} and the time of the last
 * sync.
 */
public class CloudConfig {
    public static volatile boolean isAnalysisEnabled;
    public static volatile boolean isCloudConfigLoaded;
    public static volatile long lastSyncTime;

    /** "1"/"true" are true, "0"/"false" false; anything else gives the default. */
    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = ValueStore.getString(key, null);
        if ("1".equals(value) || "true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("0".equals(value) || "false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }

    /** Milliseconds since the last sync (the whole clock when none has run). */
    public static long getLastSyncTime() {
        return System.currentTimeMillis() - lastSyncTime;
    }
}
