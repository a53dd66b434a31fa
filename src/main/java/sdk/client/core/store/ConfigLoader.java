package sdk.client.core.store;

/**
 * Config values the client has stored, read before remote config. Nothing in this code base
 * stores any, so each getter answers null and the caller falls back to remote config.
 */
public final class ConfigLoader {

    private ConfigLoader() {
    }

    public static String getString(String key) {
        return null;
    }

    public static Double getDouble(String key) {
        return null;
    }

    public static Long getLong(String key) {
        return null;
    }
}
