package app.lifecycle.tracker;

/**
 * Runtime settings of the ad views and caches: whether native ad frames clamp their aspect
 * ratio (CardFrame) and the JSON of the ad unit groups (AdCache).
 */
public final class RuntimeConfig {

    private static final RuntimeConfig INSTANCE = new RuntimeConfig();

    private volatile boolean measureLimitEnabled = true;
    private volatile String json = "";

    private RuntimeConfig() {
    }

    public static RuntimeConfig getInstance() {
        return INSTANCE;
    }

    public static RuntimeConfig shared() {
        return INSTANCE;
    }

    public boolean isMeasureLimitEnabled() {
        return measureLimitEnabled;
    }

    public String getJson() {
        return json;
    }
}
