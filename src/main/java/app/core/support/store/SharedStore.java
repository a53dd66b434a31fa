package app.core.support.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store over the app's shared preferences, for values a web page saves and reads back.
 */
public class SharedStore {
    private static final String PREFS = "shared_store";

    private final SharedPreferences prefs;

    public SharedStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
