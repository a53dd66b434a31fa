package sdk.analytics.core.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.referrer.AppContextHolder;

/** One receiver for the SDK's debug actions; hands each intent to the listeners added. */
public class ActionReceiver2 extends BroadcastReceiver {
    public interface Listener {
        void onIntent(Context context, Intent intent);
    }

    public static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static void register(List<String> actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // exported: nothing in the app sends these debug actions, they come from outside it
        ContextCompat.registerReceiver(AppContextHolder.getContext(), new ActionReceiver2(), filter, ContextCompat.RECEIVER_EXPORTED);
    }

    public static void addReceiver(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (Listener listener : listeners) {
            listener.onIntent(context, intent);
        }
    }
}
