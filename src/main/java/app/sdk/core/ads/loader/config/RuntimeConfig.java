package app.sdk.core.ads.loader.config;

import android.content.Context;

/** The ad loader's settings: the daily revenue thresholds (none until the remote config sets them). */
public final class RuntimeConfig {

    private static final RuntimeConfig INSTANCE = new RuntimeConfig();

    public volatile double[] thresholds;

    public static RuntimeConfig from(Context context) {
        return INSTANCE;
    }

    public double[] getThresholds() {
        return thresholds;
    }
}
