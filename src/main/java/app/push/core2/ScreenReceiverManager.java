/*
 * Singleton owning one screen-on BroadcastReceiver. register subscribes it on the given Context.
 * Each screen-on broadcast then asks ServiceBinder to restore its binding if it is not bound.
 * unregister swallows errors, so it is harmless even when registration never happened.
 */
package app.push.core2;

import BELSABEX.LazyValue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 亮屏广播接收器的注册和反注册
 */
public class ScreenReceiverManager {

    private static final LazyValue<ScreenReceiverManager> instanceHolder = new LazyValue<ScreenReceiverManager>() {
        @Override
        protected ScreenReceiverManager create() {
            return new ScreenReceiverManager();
        }
    };

    private ScreenReceiverManager() {

    }

    public static ScreenReceiverManager getInstance() {
        return instanceHolder.get();
    }

    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // restoreBinding returns early when the channel is empty or the stored bind has
                // not expired, so repeated screen-on events do not each send a request.
                if (!ServiceBinder.getInstance().isBound()) {
                    ServiceBinder.getInstance().restoreBinding();
                }
            }
        }
    };

    /**
     * 注册亮屏广播接受器
     */
    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        try {
            context.registerReceiver(screenReceiver, intentFilter);
        } catch (Exception e) {
            // A failed registerReceiver leads to an unregister whose own errors are swallowed, so
            // register never throws.
            unregister(context);
        }
    }

    /**
     * 反注册亮屏广播接收器
     */
    public void unregister(Context context) {
        try {
            if (screenReceiver != null && context != null) {
                context.unregisterReceiver(screenReceiver);
            }
        } catch (Exception e) {
        }
    }
}
