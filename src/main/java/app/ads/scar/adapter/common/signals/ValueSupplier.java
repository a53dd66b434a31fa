package app.ads.scar.adapter.common.signals;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the latest query info of each placement, for the loaders that read it later.
 */
public class ValueSupplier<T> {

    private final Map<String, T> values = new ConcurrentHashMap<>();

    public void put(String placementId, T value) {
        values.put(placementId, value);
    }

    public T get(String placementId) {
        return values.get(placementId);
    }
}
