/*
 * Returns the default locale, using the DISPLAY category on API levels above N (24) and
 * Locale.getDefault() below that.
 */
package BELSABEX;

import android.os.Build;

import java.util.Locale;

public class LocaleUtils {
    public static Locale getLocale() {
        Locale loc;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            loc = Locale.getDefault(Locale.Category.DISPLAY);
        } else {
            loc = Locale.getDefault();
        }
        return loc;
    }
}
