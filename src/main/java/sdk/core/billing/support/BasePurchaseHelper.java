/*
 * Typed wrapper over the application's default SharedPreferences, resolved from the stored context
 * on every call. Reads fall back to the given default when no preferences object is returned, and
 * getLong and getString also fall back when the stored value has another type. Writes are queued
 * with apply, so they return before reaching disk, and true means only that the edit was queued.
 */
package sdk.core.billing.support;

import app.adapter.registry.StringDecoder;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BasePurchaseHelper {

    private final Context context;

    static {
        // Decoded at class load; the result is not used.
        StringDecoder.decryptString(new byte[]{}, new byte[]{});
    }

    public BasePurchaseHelper(Context context) {
        this.context = context;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            return preferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * The value is a boxed Boolean, so passing null throws NullPointerException on unboxing;
     * putLong behaves the same way with Long.
     */
    public boolean putBoolean(String key, Boolean value) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.apply();
            return true;
        }
        return false;
    }

    public long getLong(String key, long defaultValue) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            // A key that holds a value of another type, such as a string written by putString,
            // makes getLong throw ClassCastException, which the catch below turns into the
            // default.
            try {
                return preferences.getLong(key, defaultValue);
            } catch (ClassCastException e) {
                // the hidden keys all read "" here, so a text value may stand under a time's key
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public boolean putLong(String key, Long value) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, value);
            editor.apply();
            return true;
        }
        return false;
    }

    public String getString(String key, String defaultValue) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            try {
                return preferences.getString(key, defaultValue);
            } catch (ClassCastException e) {
                // as in getLong: another value under the same ("") key
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public boolean putString(String key, String value) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.apply();
            return true;
        }
        return false;
    }

    private SharedPreferences getPreferences() {
        // Nothing is cached; every read or write resolves the default preferences from the context
        // again.
        return PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    public Context getContext() {
        return context;
    }
}
