package app.ads.core.runtime.config.remote;

import android.util.Pair;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The configured ad units: each unit's format and sub key, as the placement configs register them. */
public final class AdUnitValidator {
    private static final AdUnitValidator INSTANCE = new AdUnitValidator();
    private static final long TTL_MILLIS = 30_000L;
    private final Map<String, Pair<String, String>> units = new ConcurrentHashMap<>();

    public static AdUnitValidator getInstance() {
        return INSTANCE;
    }

    public void register(String unitId, String format, String subKey) {
        units.put(unitId, new Pair<>(format, subKey));
    }

    public Pair<String, String> lookup(String unitId) {
        return unitId == null ? null : units.get(unitId);
    }

    public String lookupKey(String unitId) {
        Pair<String, String> unit = lookup(unitId);
        return unit == null ? null : unit.first;
    }

    public boolean isValid(String unitId) {
        return lookup(unitId) != null;
    }

    public boolean isPermitted(String unitId) {
        return isValid(unitId);
    }

    public long getTtlMillis() {
        return TTL_MILLIS;
    }
}
