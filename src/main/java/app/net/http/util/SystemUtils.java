package app.net.http.util;

import android.content.Context;
import android.provider.Settings;

/** The device's Android id. */
public final class SystemUtils {
    private SystemUtils() {
    }

    public static String getInstanceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
