package ads.mediation.sdk.core.loader.runtime;

import app.config.TimeoutConfig;

/** The mediation core's request settings: the HTTP timeout of ad requests (the app's read timeout). */
public final class RuntimeConfig {

    private static final RuntimeConfig INSTANCE = new RuntimeConfig();

    public static RuntimeConfig get() {
        return INSTANCE;
    }

    public int getHttpTimeoutMillis() {
        return TimeoutConfig.getInstance().getReadTimeout();
    }
}
