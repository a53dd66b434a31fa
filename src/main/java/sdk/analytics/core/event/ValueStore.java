package sdk.analytics.core.event;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The SDK's config values in memory (key → text), read by type; {@code pending} holds keys still
 * waiting for their value from the database.
 */
public class ValueStore {

    public static final ValueStore store = new ValueStore();
    public static final Set<String> pending = new HashSet<>();

    private final Map<String, String> values = new HashMap<>();

    public synchronized Map<String, String> snapshot() {
        return new HashMap<>(values);
    }

    public synchronized void put(String key, String value) {
        values.put(key, value);
    }

    public synchronized String get(String key) {
        return values.get(key);
    }

    public static void onBatchLoaded(Map<String, String> loaded) {
        if (loaded == null) {
            return;
        }
        for (Map.Entry<String, String> entry : loaded.entrySet()) {
            store.put(entry.getKey(), entry.getValue());
            pending.remove(entry.getKey());
        }
    }

    public static String getString(String key, String defaultValue) {
        String value = store.get(key);
        return value == null ? defaultValue : value;
    }

    public static int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(store.get(key).trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(store.get(key).trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double getDouble(String key, double defaultValue) {
        try {
            return Double.parseDouble(store.get(key).trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
