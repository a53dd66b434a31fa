/*
 * Builds a URL-encoded string of key=value pairs, each ending in a semicolon, that describes the
 * app and the device. buildAppInfo collects values from the push notifier, AppContextHolder,
 * LocaleUtils and android.os.Build into a map. It hands the map to encodeForm with UTF-8, then
 * passes the result through HttpUtil.stripNonPrintable.
 */
package BELSABEX;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.push.core2.PushManager;
import app.referrer.AppContextHolder;

public class AppInfoEncoder {

    /**
     * Each entry becomes key=value; with both parts URL-encoded, so {"model":"A 1"} yields
     * "model=A+1;". Entries with null values are skipped, and HashMap iteration leaves the pair
     * order unspecified.
     */
    private static String encodeForm(final Map<String, String> params, final String charset) {
        final StringBuilder content = new StringBuilder();
        try {
            for (final Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    content.append(URLEncoder.encode(param.getKey(), charset));
                    content.append('=');
                    content.append(URLEncoder.encode(param.getValue(), charset));
                    content.append(';');
                }
            }
            return content.toString();
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + charset, e);
        }
    }

    public static String buildAppInfo() {
        HashMap<String, String> data = new HashMap<String, String>();

        data.put("app_id", String.valueOf(PushManager.getNotifier().getAppId()));
        data.put("app_version", AppContextHolder.getVersionName());
        data.put("client_type", String.valueOf(1));
        // The null check is needed because toString is called on the locale; without a locale, no
        // lang pair is added.
        if (LocaleUtils.getLocale() != null) {
            data.put("lang", LocaleUtils.getLocale().toString());
        }
        data.put("manufacturer", Build.MANUFACTURER);
        data.put("model", Build.MODEL);
        data.put("os", String.valueOf(Build.VERSION.SDK_INT));
        data.put("sdk_version", String.valueOf(228));

        String encodedData = encodeForm(data, "UTF-8");

        String cleaned = null;
        if (encodedData != null) {
            cleaned = HttpUtil.stripNonPrintable(encodedData);
        }
        return cleaned;
    }
}
