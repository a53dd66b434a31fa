/*
 * Tests a URL against a compiled pattern, and appends the device's default language to a URL
 * unless the URL already contains a given marker.
 */
package app.core.support.i18n;

import sdk.billing.core.ByteArrayHelper;

import java.util.Locale;
import java.util.regex.Pattern;

public final class UrlUtils {

    public static boolean matchesPattern(String url) {
        // The pattern is compiled again on every call, and matches requires the whole URL to
        // match, not just part of it.
        Pattern pattern = Pattern.compile(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        return pattern.matcher(url).matches();
    }

    /**
     * 对url拼接当前语言
     */
    public static String appendLocale(String url) {
        if (url.contains(ByteArrayHelper.decode(new byte[]{}, new byte[]{}))) {
            return url;
        }

        StringBuilder sb = new StringBuilder(url);
        // Picks one of two separators depending on whether the URL already contains a given
        // substring; the language code follows it.
        if (url.contains(ByteArrayHelper.decode(new byte[]{}, new byte[]{}))) {
            sb.append(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        } else {
            sb.append(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
        }
        sb.append(Locale.getDefault().getLanguage());

        return sb.toString();
    }
}
