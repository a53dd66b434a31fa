package app.config;

import android.util.Pair;

import app.ads.core.runtime.config.remote.AdUnitValidator;

/** An ad unit's remote config, in two parts: its format and its sub key. */
public final class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();
    private volatile boolean enabledFlag = true;

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public String getFirstPart(String adUnitId) {
        Pair<String, String> unit = AdUnitValidator.getInstance().lookup(adUnitId);
        return unit == null ? "" : unit.first;
    }

    public String getSecondPart(String adUnitId) {
        Pair<String, String> unit = AdUnitValidator.getInstance().lookup(adUnitId);
        return unit == null ? "" : unit.second;
    }

    public boolean isEnabledFlag() {
        return enabledFlag;
    }
}
