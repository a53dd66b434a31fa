package sdk.common.core.util;

import android.content.Context;
import android.os.Build;

import app.referrer.AppContextHolder;

/** The client description sent with each batch: package, version, OS level and model. */
public final class SystemUtils {

    public static String getClientInfo(Context context) {
        return context.getPackageName() + ";" + AppContextHolder.getVersionName() + ";"
                + Build.VERSION.SDK_INT + ";" + Build.MODEL;
    }
}
