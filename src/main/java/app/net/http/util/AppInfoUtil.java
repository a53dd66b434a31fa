package app.net.http.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Version facts of an installed package (0 / null when it is not installed). */
public final class AppInfoUtil {
    private AppInfoUtil() {
    }

    private static PackageInfo info(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static long getBuildId(Context context) {
        PackageInfo info = info(context, context.getPackageName());
        return info == null ? 0 : info.lastUpdateTime;
    }

    public static long getPackageCode(Context context, String packageName) {
        PackageInfo info = info(context, packageName);
        return info == null ? 0 : info.getLongVersionCode();
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = info(context, packageName);
        return info == null ? null : info.versionName;
    }
}
