package sdk.analytics.core.event;

import android.content.ContentValues;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import app.sdk.core.util.ByteStringDecoder;

/** One config value kept in the event database: tag, device id and value. */
public class StatRecord {
    public String tagName;
    public String deviceId;
    public String value;

    /** The row of this record; the column names are hidden in this copy, like the table's. */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(ByteStringDecoder.decode(new byte[]{}), deviceId);
        values.put(ByteStringDecoder.decode(new byte[]{}), CacheRecord.encodeTagName(tagName));
        values.put(ByteStringDecoder.decode(new byte[]{}), value == null ? null : value.getBytes(StandardCharsets.UTF_8));
        return values;
    }

    /** The stored bytes as text (no key is applied here). */
    public static String decodeValue(byte[] blob) {
        return blob == null ? null : new String(blob, StandardCharsets.UTF_8);
    }

    /** A key and its value, as they travel between processes. */
    public static class StringPair implements Serializable {
        public final String first;
        public final String second;

        public StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }
}
