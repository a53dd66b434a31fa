package sdk.common.base;

import app.referrer.AppContextHolder;

/** The app facts the billing requests carry: its version name and version code. */
public final class SdkSettings {
    private SdkSettings() {
    }

    public static String getPrimaryValue() {
        return AppContextHolder.getVersionName();
    }

    public static String getSecondaryValue() {
        return String.valueOf(AppContextHolder.getVersionCode());
    }
}
