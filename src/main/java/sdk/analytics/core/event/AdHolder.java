package sdk.analytics.core.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.referrer.AppContextHolder;

/** Values kept in named prefs files (the retry schedule's own file among them). */
public class AdHolder {

    static SharedPreferences prefs(String file) {
        return AppContextHolder.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void putInt(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).apply();
    }

    public static int getInt(String file, String key, int defaultValue) {
        return prefs(file).getInt(key, defaultValue);
    }

    public static String getString(String file, String key, String defaultValue) {
        return prefs(file).getString(key, defaultValue);
    }

    /** Writes the bundle's int, long and string values. */
    public static void putAll(String file, Bundle values) {
        SharedPreferences.Editor editor = prefs(file).edit();
        for (String key : values.keySet()) {
            Object value = values.get(key);
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            }
        }
        editor.apply();
    }
}
