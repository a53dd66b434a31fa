/*
 * Wraps one private SharedPreferences file named after the app package, held in a static field.
 * initPreferences must run before any read or write, because requirePrefs throws a
 * RuntimeException while the field is null.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import ads.init.StringDecryptor;

public class PrefsStore {

    private static SharedPreferences prefs;

    public static SharedPreferences requirePrefs() {
        if (prefs == null) {
            throw new RuntimeException(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        }
        return prefs;
    }

    public static void initPreferences(Context context) {
        // Only the first call opens the file; later calls are ignored whatever context they pass.
        if (prefs == null) {
            String packageName = context.getPackageName();
            if (packageName == null) {
                throw new NullPointerException(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            prefs = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        }
    }

    public static boolean getBoolean(String keyName, boolean defaultValue) {
        return requirePrefs().getBoolean(keyName, defaultValue);
    }

    public static void putBoolean(String keyName, boolean value) {
        final SharedPreferences.Editor editor = requirePrefs().edit();
        editor.putBoolean(keyName, value);
        // Editor.apply only exists from API 9, so older devices use commit, which writes
        // synchronously. Newer ones queue the write in the background.
        if (Build.VERSION.SDK_INT < 9) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

}
