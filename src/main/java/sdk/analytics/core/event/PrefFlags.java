package sdk.analytics.core.event;

/** One-time flags kept in the SDK's main prefs. */
public class PrefFlags {

    public static boolean isNotSet(String key) {
        return !PrefsStore.getMainPrefs().contains(key);
    }
}
