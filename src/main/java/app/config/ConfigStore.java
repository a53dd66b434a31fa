package app.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ad placement entries: for each placement id its network key (first part), the adapter class
 * that loads it (decoded part) and the adapter's version (second part).
 */
public final class ConfigStore {

    private static final ConfigStore INSTANCE = new ConfigStore();

    private final Map<String, String[]> entries = new ConcurrentHashMap<>();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public void put(String placement, String network, String adapterClass, String version) {
        entries.put(placement, new String[]{network, adapterClass, version});
    }

    private String part(String placement, int index) {
        String[] entry = placement == null ? null : entries.get(placement);
        return entry == null ? "" : entry[index];
    }

    public String getFirstPart(String placement) {
        return part(placement, 0);
    }

    public String getDecodedPart(String placement) {
        return part(placement, 1);
    }

    public String getSecondPart(String placement) {
        return part(placement, 2);
    }
}
