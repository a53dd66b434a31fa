package sdk.analytics.core.event;

import android.content.Context;

import app.referrer.AppContextHolder;

/** Reads a string from a named prefs file. */
public class PrefsHelper {

    public static String getStringPref(String file, String key, String defaultValue) {
        return AppContextHolder.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
