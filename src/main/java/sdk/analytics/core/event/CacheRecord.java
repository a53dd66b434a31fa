package sdk.analytics.core.event;

import android.util.Base64;

/**
 * A cached config entry (title, last use) and the tag coding of the event database: the tag bytes
 * are XOR'd with the SDK's key, which is hidden in this copy, so they pass as they stand; the
 * stored form is Base64.
 */
public class CacheRecord {
    public String title;
    public long lastUsed;

    public static void xorBytes(byte[] data) {
    }

    public static String encodeTagName(String tagName) {
        byte[] bytes = tagName.getBytes();
        xorBytes(bytes);
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
