package app.lifecycle.tracker;

/**
 * Runtime settings of the ad views and caches: whether native ad frames clamp their aspect
 * ratio (CardFrame), the JSON of the ad unit groups (AdCache) and whether native full-screen
 * ads may load (NativeAdProvider).
 */
public final class RuntimeConfig {

    private static final RuntimeConfig INSTANCE = new RuntimeConfig();

    private volatile boolean measureLimitEnabled = true;
    private volatile String json = "";
    private volatile boolean enabled = true;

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

    public boolean isEnabled() {
        return enabled;
    }

    public String getJson() {
        return json;
    }
}
