package app.adapter.core.base;

import app.adapter.core.base.info.ResultCallback;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The network adapters known by key, each named by its class.
 */
public final class AdapterRegistry {
    private static final Map<String, ResultCallback> adapters = new LinkedHashMap<>();

    private AdapterRegistry() {
    }

    public static synchronized void registerAll(Map<String, ResultCallback> info) {
        adapters.putAll(info);
    }

    public static synchronized ResultCallback find(String key) {
        return adapters.get(key);
    }

    static synchronized Collection<ResultCallback> getAll() {
        return new java.util.ArrayList<>(adapters.values());
    }
}
