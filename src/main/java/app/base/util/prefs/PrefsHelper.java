/*
 * Thin wrappers over SharedPreferences: each call opens the named file in private mode (mode 0)
 * and reads or writes one typed key. Arguments come in the order file name, context, key, value.
 */
package app.base.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    public static final PrefsHelper INSTANCE = new PrefsHelper();

    private PrefsHelper() {
    }

    private final SharedPreferences getPrefs(Context context, String prefName) {
        return context.getSharedPreferences(prefName, 0);
    }

    /**
     * A new editor is created on every call; nothing is cached between calls.
     */
    public final SharedPreferences.Editor getEditor(Context context, String prefName) {
        return getPrefs(context, prefName).edit();
    }

    public final int getIntPref(String prefName, Context context, String key, int defaultValue) {
        return getPrefs(context, prefName).getInt(key, defaultValue);
    }

    public final boolean getBooleanPref(String prefName, Context context, String key, boolean defaultValue) {
        return getPrefs(context, prefName).getBoolean(key, defaultValue);
    }

    public final long getLongPref(String prefName, Context context, String key, long defaultValue) {
        // Returns defaultValue when the key is absent; a key stored with another type makes
        // getLong throw ClassCastException.
        return getPrefs(context, prefName).getLong(key, defaultValue);
    }

    public final void putIntPref(String prefName, Context context, String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // write failure is not reported to the caller.
        getEditor(context, prefName).putInt(key, value).apply();
    }

    public final void putLongPref(String prefName, Context context, String key, long value) {
        getEditor(context, prefName).putLong(key, value).apply();
    }

    public final void putBooleanPref(String prefName, Context context, String key, boolean value) {
        getEditor(context, prefName).putBoolean(key, value).apply();
    }
}
