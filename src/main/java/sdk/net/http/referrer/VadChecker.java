package sdk.net.http.referrer;

import android.content.Context;

/**
 * Whether the app runs inside a virtual-app container: its data folder is not the system's
 * own (/data/user/… or /data/data/…).
 */
public final class VadChecker {

    public static boolean isEnabled(Context context) {
        try {
            String dataDir = context.getApplicationInfo().dataDir;
            return dataDir != null && !dataDir.startsWith("/data/user/") && !dataDir.startsWith("/data/data/");
        } catch (Exception e) {
            return false;
        }
    }
}
