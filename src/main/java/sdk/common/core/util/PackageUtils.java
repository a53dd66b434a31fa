package sdk.common.core.util;

import android.content.Context;

/** Package checks. */
public final class PackageUtils {

    /** 0 (PERMISSION_GRANTED) when the app holds the permission. */
    public static int checkPermission(Context context, String permission) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName());
    }
}
