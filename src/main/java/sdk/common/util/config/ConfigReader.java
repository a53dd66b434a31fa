package sdk.common.util.config;

import android.preference.PreferenceManager;

import app.referrer.AppContextHolder;

/** The billing server's access token and other stored settings, read from the default preferences. */
public final class ConfigReader {
    private ConfigReader() {
    }

    public static String getString(String key) {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext()).getString(key, "");
    }
}
