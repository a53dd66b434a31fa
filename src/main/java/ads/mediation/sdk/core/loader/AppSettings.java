package ads.mediation.sdk.core.loader;

import java.util.HashMap;
import java.util.Map;

import ads.mediation.sdk.core.loader.settings.NetworkSettings;

/**
 * The per-network settings the app hands to the mediation core at start.
 */
public final class AppSettings {

    private static final Map<String, NetworkSettings> SETTINGS = new HashMap<>();

    private AppSettings() {
    }

    public static synchronized void applySettings(Map<String, NetworkSettings> settings) {
        if (settings != null) {
            SETTINGS.putAll(settings);
        }
    }
}
