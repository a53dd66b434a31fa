package app.config;

import android.util.Pair;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.core.runtime.config.remote.AdUnitValidator;

/**
 * Ad placement entries: for each placement id its network key (first part), the adapter class
 * that loads it (decoded part) and the adapter's version (second part). A unit the placement
 * configs registered (AdUnitValidator) answers its format and sub key as its two parts.
 */
public final class ConfigStore {

    private static final ConfigStore INSTANCE = new ConfigStore();

    private final Map<String, String[]> entries = new ConcurrentHashMap<>();
    private volatile boolean enabledFlag = true;

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public void put(String placement, String network, String adapterClass, String version) {
        entries.put(placement, new String[]{network, adapterClass, version});
    }

    private String part(String placement, int index) {
        String[] entry = placement == null ? null : entries.get(placement);
        if (entry != null) {
            return entry[index];
        }
        Pair<String, String> unit = index == 1 ? null : AdUnitValidator.getInstance().lookup(placement);
        return unit == null ? "" : index == 0 ? unit.first : unit.second;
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

    public boolean isEnabledFlag() {
        return enabledFlag;
    }
}
