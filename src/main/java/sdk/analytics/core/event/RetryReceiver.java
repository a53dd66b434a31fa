/*
 * Listens for a single custom broadcast action and, on receipt, may submit a "retry" ReferrerTask
 * depending on values in ReferrerStore.
 */
package sdk.analytics.core.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.referrer.ReferrerStore;

public class RetryReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        try {
            // Any registration failure is swallowed, leaving the receiver simply unregistered.
            IntentFilter filter = new IntentFilter("2ef2259a-d002-4a85-b158-e6.3af8855c0f");
            context.registerReceiver(new RetryReceiver(), filter);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents, null actions and any other action are ignored before the store is read.
        if (intent == null) return;
        String action = intent.getAction();
        if (action == null) return;
        if (!action.equals("2ef2259a-d002-4a85-b158-e6.3af8855c0f")) return;
        long flag = ReferrerStore.getIntValue("xrh_act_alw_fe_reg", 0L);
        // A positive stored flag submits with true whatever the id state. Otherwise a submit with
        // false happens only when no default id exists; for example, flag 0 with a default id
        // submits nothing.
        if (flag > 0) {
            ReferrerTask.submit("retry", true);
        } else if (!ReferrerStore.hasDefaultId()) {
            ReferrerTask.submit("retry", false);
        }
    }
}
