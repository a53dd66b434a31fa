package app.core.support.i18n;

import app.common.text.ValueParser;
import sdk.billing.core.ByteArrayHelper;

import java.util.HashMap;
import java.util.Map;

public final class LookupTable {
    private static final String placeholder = ByteArrayHelper.decode(
            new byte[] {},
            new byte[] {});
    private static final Map<String, String> table = new HashMap<>();

    static {
        table.put(ByteArrayHelper.decode(
                new byte[] {},
                new byte[] {}),
                ByteArrayHelper.decode(new byte[] {},
                        new byte[] {}));
        table.put(ByteArrayHelper.decode(
                new byte[] {},
                new byte[] {}),
                ByteArrayHelper.decode(new byte[] {},
                        new byte[] {}));
        table.put(ByteArrayHelper.decode(
                new byte[] {},
                new byte[] {}),
                ByteArrayHelper.decode(new byte[] {},
                        new byte[] {}));
        table.put(ByteArrayHelper.decode(
                new byte[] {},
                new byte[] {}),
                ByteArrayHelper.decode(new byte[] {},
                        new byte[] {}));
        table.put(ByteArrayHelper.decode(
                new byte[] {},
                new byte[] {}),
                ByteArrayHelper.decode(new byte[] {},
                        new byte[] {}));
        table.put(ByteArrayHelper.decode(
                new byte[] {},
                new byte[] {}),
                ByteArrayHelper.decode(new byte[] {},
                        new byte[] {}));

        table.put(ByteArrayHelper.decode(
                new byte[] {},
                new byte[] {}),
                ByteArrayHelper.decode(new byte[] {},
                        new byte[] {}));
        table.put(ByteArrayHelper.decode(
                new byte[] {},
                new byte[] {}),
                ByteArrayHelper.decode(new byte[] {},
                        new byte[] {}));
    }

    /**
     * Lookup the long value of the given key.
     *
     * @param key key to look up.
     * @return the long value, or null if the key is missing or the value cannot be read.
     */

    public static Long getLong(final String key) {
        if (table.get(key) == null) {
            return null;
        }
        // the default doubles as a marker for an unreadable value
        long value = ValueParser.getLong(table.get(key), -6846546L);
        if (value == -6846546L) {
            return null;
        }
        return value;
    }

    /**
     * Lookup the double value of the given key.
     *
     * @param key key to look up.
     * @return the double value, or null if the key is missing or the value cannot be read.
     */
    public static Double getDouble(final String key) {
        if (table.get(key) == null) {
            return null;
        }
        // the default doubles as a marker for an unreadable value
        double value = ValueParser.getDouble(table.get(key), 465.69854);
        if (value == 465.69854) {
            return null;
        }
        return value;
    }

    /**
     * Lookup the string value of the given key.
     *
     * @param key key to look up.
     * @return the string value, or null if the key is missing or the value cannot be read.
     */
    public static String getString(final String key) {
        if (table.get(key) == null) {
            return null;
        }
        String value = ValueParser.getString(table.get(key), placeholder);
        return placeholder.equals(value) ? null : value;
    }
}
