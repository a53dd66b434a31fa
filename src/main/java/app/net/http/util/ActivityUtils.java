package app.net.http.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether Google Play services is on the device: 0 when installed, 1 when missing. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static byte getStatusCode(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
