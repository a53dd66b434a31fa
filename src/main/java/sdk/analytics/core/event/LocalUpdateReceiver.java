/*
 * On one broadcast action, reads the "local_ret" flag and, when no value is cached yet or it
 * differs from the configured one, caches it as a string and logs a "local_update" event with "1"
 * or "0".
 */
package sdk.analytics.core.event;

import android.content.Context;
import android.content.Intent;

import analytics.sdk.core.Placeholders;
import app.referrer.ReferrerStore;

public class LocalUpdateReceiver implements ActionReceiver2.Listener {

    @Override
    public void onIntent(Context ctx, Intent intent) {
        String action = intent.getAction();
        if (Placeholders.SECONDARY_ENTRY.equals(action)) {
            boolean b = intent.getBooleanExtra("local_ret", false);
            if (!ReferrerStore.hasCachedKey("xspk_local_ret") || AnalyticsUtil.getBooleanConfig("xspk_local_ret", false) != b) {
                ReferrerStore.putCachedValue("xspk_local_ret", b + "");
                AnalyticsUtil.logEvent("local_update", b ? "1" : "0", null);
            }
        }
    }
}
