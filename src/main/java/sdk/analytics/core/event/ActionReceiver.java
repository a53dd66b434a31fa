/*
 * Handles intents delivered through ActionReceiver2.Listener: only the PRIMARY_ENTRY action is
 * acted on, and its LifecycleEvent extra under "aef" is forwarded to StartupController when
 * present.
 */
package sdk.analytics.core.event;

import android.content.Context;
import android.content.Intent;

import analytics.sdk.core.Placeholders;

public class ActionReceiver implements ActionReceiver2.Listener {

    @Override
    public void onIntent(Context context, Intent intent) {
        String action = intent.getAction();
        if (Placeholders.PRIMARY_ENTRY.equals(action)) {
            LifecycleEvent event = (LifecycleEvent) intent.getSerializableExtra("aef");
            if (event != null) {
                StartupController.dispatch(event);
            }
        }
    }

}
