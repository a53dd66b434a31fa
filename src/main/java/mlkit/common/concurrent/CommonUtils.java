/*
 * Static helpers that turn a Locale into a hyphen-joined tag and read the app's versionCode as a
 * string.
 */
package mlkit.common.concurrent;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.util.PlatformVersion;

import java.util.Locale;

@KeepForSdk
public class CommonUtils {

    private static final GmsLogger logger = new GmsLogger("CommonUtils", "");

    @NonNull
    @KeepForSdk
    public static String getLocaleTag(@RecentlyNonNull Locale locale) {
        // From Lollipop on, the platform's toLanguageTag is used. Before that the tag is built by
        // hand: language "en", country "US" and an empty variant give "en-US", and an empty part
        // is skipped along with its hyphen.
        if (PlatformVersion.isAtLeastLollipop()) {
            return locale.toLanguageTag();
        }
        StringBuilder localeTag = new StringBuilder(locale.getLanguage());
        if (!TextUtils.isEmpty(locale.getCountry())) {
            localeTag.append("-");
            localeTag.append(locale.getCountry());
        }
        if (!TextUtils.isEmpty(locale.getVariant())) {
            localeTag.append("-");
            localeTag.append(locale.getVariant());
        }
        return localeTag.toString();
    }

    @RecentlyNonNull
    @KeepForSdk
    //得到应用程序的版本号
    public static String getAppVersion(@RecentlyNonNull Context context) {
        String appVersion;
        try {
            // Flags 0 requests no extra package details, and versionCode is the integer version,
            // not versionName.
            appVersion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            GmsLogger gmsLogger = logger;
            String valueOf = String.valueOf(nameNotFoundException);
            gmsLogger.e("CommonUtils", new StringBuilder(String.valueOf(valueOf).length() + 48)
                    .append("Exception thrown when trying to get app version ")
                    .append(valueOf).toString());
            // A missing package is logged and returned as an empty string rather than thrown, so
            // callers must treat it as an unknown version.
            appVersion = "";
        }
        return appVersion;
    }
}
