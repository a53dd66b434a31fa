package sdk.analytics.core.event;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.referrer.AppContextHolder;

/** Facts about the app package. */
public class PackageInfoUtils {

    public static String getAppName(Context context) {
        try {
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isDebuggable() {
        Context context = AppContextHolder.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** True when the app has not been updated since it was installed. */
    public static boolean isFirstInstall() {
        try {
            Context context = AppContextHolder.getContext();
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            return true;
        }
    }
}
