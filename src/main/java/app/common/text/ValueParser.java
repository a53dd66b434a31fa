package app.common.text;

/**
 * Reads a stored text as a typed value; text that is missing or does not read as the type gives
 * the default.
 */
public final class ValueParser {
    private ValueParser() {
    }

    public static long getLong(String text, long defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double getDouble(String text, double defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String getString(String text, String defaultValue) {
        return text == null ? defaultValue : text;
    }
}
