package app.net.http.util;

import java.io.File;

import app.referrer.AppContextHolder;

/** Facts about the app and the device fixed for the process: the app's version code, a su binary. */
public final class AppInfo {
    public static final String APP_CODE = String.valueOf(AppContextHolder.getVersionCode());
    public static final boolean ROOTED = new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();

    private AppInfo() {
    }
}
