/*
 * Reacts to any broadcast that carries an action by comparing, on a background thread, the channel
 * cached in ReferrerStore with the one ChannelProvider reports; when a cached channel exists and
 * differs, it reports a correction event and persists the cached value again.
 */
package sdk.analytics.core.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import bolts.Task;

import app.sdk.core.ChannelProvider;
import app.referrer.AppContextHolder;
import app.referrer.ReferrerStore;

public class ChannelCorrectionReceiver extends BroadcastReceiver implements Runnable {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();
        if (action == null) {
            return;
        }

        // Every non-null action triggers the same check, and the receiver itself is the Runnable
        // handed to the Bolts background executor.
        Task.BACKGROUND_EXECUTOR.execute(this);
    }

    /**
     * Starts at -1, so the first correction brings it to 0.
     */
    public static int correctionCount = -1;

    @Override
    public void run() {
        // 返回 Channel 的地方如果存储不为空，且不相等 则需要纠正
        String persist = ReferrerStore.getCachedValue("channel", "");
        String runtime = ChannelProvider.getChannel();

        if (!TextUtils.isEmpty(persist) && !persist.equals(runtime)) {
            correctionCount++;
            InitEventReporter.reportChannelEvent("correction", "update_ctl",
                    ReferrerStore.getChannel(AppContextHolder.getContext()), runtime, persist);
            ReferrerStore.persistValue(persist);
        }
    }
}
