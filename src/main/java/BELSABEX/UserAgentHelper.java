/*
 * Builds a browser-style user-agent string from the Android release, default locale, device model
 * and build id. It strips non-printable characters and caches the result in a static field, so
 * later calls return the same string.
 */
package BELSABEX;

import android.os.Build;

public class UserAgentHelper {
    private static String userAgent = null;

    public static String getUserAgent() {
        if (userAgent != null) {
            return userAgent;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Mozilla/5.0 (Linux; Android ");
        String release = Build.VERSION.RELEASE;
        // An empty release falls back to "1.0"; an empty model is simply left out.
        if (release.length() <= 0) {
            release = "1.0";
        }
        sb.append(release);
        sb.append("; ");
        sb.append(LocaleUtils.getLocale().toString() + "; ");
        String model = Build.MODEL;
        if (model.length() > 0) {
            sb.append(model);
        }
        sb.append(" Build/");
        sb.append(Build.ID);
        sb.append(") AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36");
        userAgent = HttpUtil.stripNonPrintable(sb.toString());
        return userAgent;
    }
}
