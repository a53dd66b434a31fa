package cloudconfig.remote.core;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

/**
 * Reads of the active remote config: a key with a value (fetched or set as a default by
 * RemoteConfigInitializer) gives that value, a key without one, or with one that is not of the
 * asked type, gives the caller's default.
 */
public final class CloudConfig {
    public static final CloudConfig INSTANCE = new CloudConfig();

    private CloudConfig() {
    }

    private static FirebaseRemoteConfigValue valueOf(String key) {
        FirebaseRemoteConfigValue value = FirebaseRemoteConfig.getInstance().getValue(key);
        return value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC ? null : value;
    }

    public static String getString(String key, String defValue) {
        FirebaseRemoteConfigValue value = valueOf(key);
        return value == null ? defValue : value.asString();
    }

    public static int getInt(String key, int defValue) {
        return (int) getLong(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        FirebaseRemoteConfigValue value = valueOf(key);
        try {
            return value == null ? defValue : value.asLong();
        } catch (IllegalArgumentException e) {
            return defValue;
        }
    }

    public static double getDouble(String key, double defValue) {
        FirebaseRemoteConfigValue value = valueOf(key);
        try {
            return value == null ? defValue : value.asDouble();
        } catch (IllegalArgumentException e) {
            return defValue;
        }
    }
}
