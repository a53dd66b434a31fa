/*
 * Starts the push subsystems once and exposes the shared event listener and notifier config. init
 * runs its setup only on the first call: it passes the ids to ConfigStore, registers the screen
 * receiver, initializes the service binder and gives the dispatcher its main-thread Handler, in
 * that order. The listener sends events to EventSink under "_push" after filtering them by action.
 */
package app.push.core2;

import app.push.bridge.EventKeys;
import tracking.api.client.report.event.sink.EventSink;
import app.referrer.AppContextHolder;
import app.common.base.util.RolloutChecker;
import dravaLia.oo0i.OOOO.dispatch.ActionSender;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

public class PushManager {

    /**
     * Set when the class is loaded.
     */
    public static long startTime = System.currentTimeMillis();
    private static AtomicBoolean initialized = new AtomicBoolean(false);


    /**
     * shouldLog always passes the receive action, the show action and any action starting with
     * push_notify_click. Any other action, including null, passes only when
     * RolloutChecker.isInRollout with argument 1 returns true.
     */
    private static EventListener listener = new EventListener() {

        private boolean shouldLog(String key) {
            if (key != null) {
                switch (key) {
                    case "push_receive_message":
                    case "push_show_message":
                        return true;
                    default:
                        if (key.startsWith("push_notify_click")) {
                            return true;
                        }
                }
            }
            return RolloutChecker.isInRollout(AppContextHolder.getContext(), 1);
        }

        @Override
        public void onEvent(String key, Bundle bundle) {


            // A null bundle skips the filter and is always reported.
            if (bundle != null && !this.shouldLog(bundle.getString(EventKeys.ACTION))) {
                return;
            }

            EventSink
                    .create("_push")
                    .reportWithIdString(key, bundle);

        }
    };

    public static EventListener getListener() {
        return listener;
    }

    public static void init(int appId, int channelId, int env, String customConfig) {
        // compareAndSet makes a repeat or concurrent call return without running the setup again.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        ConfigStore.init(appId, channelId, env, customConfig);

        ScreenReceiverManager.getInstance().register(AppContextHolder.getContext());


        ServiceBinder.getInstance().init();


        PushDispatcher.getInstance().init(AppContextHolder.getContext());
    }

    public static PushConfig getNotifier() {
        return ConfigStore.getConfig();
    }

    /**
     * The sender goes to setFallbackHandler, so only the first non-empty sender registered here is
     * kept.
     */
    public static void registerHandler(ActionSender handler) {

        PushDispatcher.getInstance().setFallbackHandler(handler);
    }

}
