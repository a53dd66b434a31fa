package sdk.analytics.core.event;

/** Numbers kept in the SDK's main prefs. */
public class ReportHelper {

    public static long getPrefLong(String key, long defaultValue) {
        return PrefsStore.getMainPrefs().getLong(key, defaultValue);
    }

    public static int getPrefInt(String key, int defaultValue) {
        return PrefsStore.getMainPrefs().getInt(key, defaultValue);
    }
}
