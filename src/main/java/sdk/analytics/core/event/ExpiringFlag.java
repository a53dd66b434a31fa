package sdk.analytics.core.event;

import android.content.Context;

/**
 * A gate that opens when its last pass (time kept in the SDK's main prefs under {@code key}) is
 * older than {@code maxAgeMillis} and no run is busy.
 */
public class ExpiringFlag {
    public final Context context;
    public long maxAgeMillis;
    public String key = "";
    public volatile boolean busy;

    public ExpiringFlag(Context context) {
        this.context = context;
    }

    public boolean isValid() {
        if (busy) {
            return false;
        }
        long last = PrefsStore.getMainPrefs().getLong(key, 0L);
        long age = System.currentTimeMillis() - last;
        return age < 0 || age > maxAgeMillis;
    }
}
