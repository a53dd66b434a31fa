package analytics.common.util;

import app.referrer.AppContextHolder;

/** Versions the SDK reports: its own and the app's. */
public final class BuildInfo {
    public static final String SDK_VERSION = "1.0";

    public static String sdkVersion() {
        return SDK_VERSION;
    }

    public static String appVersion() {
        return AppContextHolder.getVersionName();
    }
}
