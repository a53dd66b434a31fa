package sdk.analytics.core.event;

/** The total active time the heartbeat keeps (prefs key "kspplt"). */
public class ClockUtil {

    public static long getTotalDuration() {
        return PrefsStore.getMainPrefs().getLong("kspplt", 0L);
    }
}
