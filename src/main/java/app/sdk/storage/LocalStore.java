package app.sdk.storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the last saved object of each type.
 */
public final class LocalStore {
    private static final Map<Class<?>, Object> store = new ConcurrentHashMap<>();

    private LocalStore() {
    }

    public static Object load(Class<?> type) {
        return store.get(type);
    }

    public static void save(Object value) {
        if (value != null) {
            store.put(value.getClass(), value);
        }
    }
}
