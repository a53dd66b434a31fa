package sdk.analytics.core;

import android.os.Build;

import app.referrer.ReferrerStore;
import sdk.analytics.core.event.ValueStore;

/** Reads config values for the event side of the SDK, and tells a real device from an emulator. */
public final class ValueReader {

    public static String getString(String key, String defaultValue) {
        return ValueStore.getString(key, defaultValue);
    }

    /** False on an emulator (generic build fingerprint or an emulator model name). */
    public static boolean isRealUser() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        return !(fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for"));
    }

    /** The version code the app was updated from, -1 when it never was. */
    public static long getUpdateVersion() {
        return ReferrerStore.getLongValue("xspk_last_last_update_ins_vc", -1L);
    }
}
