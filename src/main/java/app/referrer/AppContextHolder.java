package app.referrer;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.File;
import java.security.MessageDigest;

/**
 * The application context and the package facts read from it, set once by the Application at
 * start. The callers that name a holder under another package use this one.
 */
public final class AppContextHolder {
    public static final AppContextHolder INSTANCE = new AppContextHolder();

    private static Application application;

    private AppContextHolder() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static String getPackageName() {
        return application == null ? "" : application.getPackageName();
    }

    private static PackageInfo packageInfo(int flags) {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo(0);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo(0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static long getInstallTime() {
        PackageInfo info = packageInfo(0);
        return info == null ? 0L : info.firstInstallTime;
    }

    public static boolean isDebug() {
        return application != null && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getInstallerPackageName() {
        try {
            String installer = application.getPackageManager().getInstallerPackageName(application.getPackageName());
            return installer == null ? "" : installer;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The install referrer the Play install-referrer client gave ("" before it answers). */
    public static String getReferrer() {
        return ReferrerStore.getReferrerApiData().data;
    }

    /** SHA-256 of the first signing certificate, in hex; "" where none can be read. */
    @SuppressWarnings("deprecation")
    public static String getSigHash() {
        PackageInfo info = packageInfo(PackageManager.GET_SIGNATURES);
        Signature[] signatures = info == null ? null : info.signatures;
        if (signatures == null || signatures.length == 0) return "";
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The app's files folder, or its external one where asked for and present. */
    public static File getStorageDir(boolean external) {
        File dir = external ? application.getExternalFilesDir(null) : null;
        return dir != null ? dir : application.getFilesDir();
    }

    /** The install's default id: a random positive number made on first use and kept in the app's preferences. */
    public static synchronized long getOrCreateDefaultId() {
        android.content.SharedPreferences prefs = application.getSharedPreferences("app_context_holder", Context.MODE_PRIVATE);
        long id = prefs.getLong("default_id", 0L);
        if (id == 0L) {
            id = 1L + (new java.security.SecureRandom().nextLong() & Long.MAX_VALUE) % (Long.MAX_VALUE - 1L);
            prefs.edit().putLong("default_id", id).apply();
        }
        return id;
    }

    /** The install's default id as text. */
    public static String getValue() {
        return String.valueOf(getOrCreateDefaultId());
    }

    public static String getProcessName() {
        return Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : getPackageName();
    }

    /** The device's build number (Build.DISPLAY). */
    public static String getBuildNumber() {
        return Build.DISPLAY;
    }

    public static String getTimeZoneId() {
        return java.util.TimeZone.getDefault().getID();
    }

    public static boolean isMainProcess() {
        return getPackageName().equals(getProcessName());
    }

    /** Whether the app context has been set up (the application is known). */
    public static boolean isEnabled() {
        return application != null;
    }

    /** The app id the SDK files are named after: the package name. */
    public static String getAppId() {
        return getPackageName();
    }

    /** The prefix of the SDK's own file names: the package name. */
    public static String getNamePrefix() {
        return getPackageName();
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    /** The install channel kept by the referrer store. */
    public static String getChannel() {
        return ReferrerStore.getStoredOrLoadedChannel();
    }

    public static String getInstallerPackage() {
        return getInstallerPackageName();
    }

    /** The referrer store's last update time. */
    public static long getStoredElapsedTime() {
        return ReferrerStore.getLastLastUpdateTime();
    }

    /** Whether the app context is set up and the referrer store has its install id. */
    public static boolean isReady() {
        return isEnabled() && ReferrerStore.hasDefaultId();
    }

    /** Whether this is the main process (the SDK's process-wide features run there only). */
    public static boolean isFeatureEnabled() {
        return isEnabled() && isMainProcess();
    }

    /** The SDK's start form: the key and secret it passes are not kept here. */
    public static void init(Application app, String key, String secret) {
        init(app);
    }
}
