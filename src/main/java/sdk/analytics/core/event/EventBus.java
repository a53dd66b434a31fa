/*
 * Static hub for value-change events. It keeps listeners by key and forwards a LifecycleEvent to a
 * Handler in the main process, or as a package-scoped broadcast from other processes.
 * broadcastKeys sends changed keys, their values and a timestamp in the "len" and "let" extras
 * that EventSyncReceiver reads. The typed getters only delegate to ValueStore.
 */
package sdk.analytics.core.event;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import analytics.sdk.core.ValueReader.EventListener;
import app.referrer.AppContextHolder;
import app.sdk.core.util.ByteStringDecoder;

public class EventBus {

  /**
   * Maps a key to a HashSet of EventListener; registerListener and EventSyncReceiver both
   * synchronize on this map before reading or changing it.
   */
  public static HashMap listenersByKey =
      new HashMap();
  public static final String SYNC_ACTION = new String("");
  public static HashSet pendingKeys = new HashSet();
  public static String DEFAULT_KEY = ByteStringDecoder.decode(new byte[]{});
  public static AtomicBoolean initialized =
      new AtomicBoolean(false);
  public static CloudHandleFactory handler;
  public static AbstractEntry entry;
  public static AtomicBoolean enabled = new AtomicBoolean(false);

  public static int getInt(String key, int defaultValue) {
    return ValueStore.getInt(key, defaultValue);
  }

  /**
   * Keys are copied into an ArrayList because Intent takes a string list only in that form;
   * setPackage keeps the broadcast inside this app's package.
   */
  public static void broadcastKeys(Set<String> keys, long timestamp,
      HashMap<String, ArrayList<StatRecord.StringPair>> valueMap) {
    Intent intent = new Intent("");
    Context context = AppContextHolder.getContext();
    intent.setPackage(context.getPackageName());
    ArrayList<String> keyList = new ArrayList<>();
    for (String key : keys) {
      keyList.add(key);
    }
    intent.putStringArrayListExtra("len",
        keyList);
    intent.putExtra("", valueMap);
    intent.putExtra("let",
        timestamp);
    // A failed broadcast is swallowed, so callers are not interrupted.
    try {
      context.sendBroadcast(intent);
    } catch (Throwable ignored) {
    }
  }

  public static long getLong(String key, long defaultValue) {
    return ValueStore.getLong(key, defaultValue);
  }

  public static double getDouble(String key,
      double defaultValue) {
    return ValueStore.getDouble(key, defaultValue);
  }

  public static String getString(String key,
      String defaultValue) {
    return ValueStore.getString(key, defaultValue);
  }

  public static void dispatchEvent(
      LifecycleEvent event) {
    // Nothing is dispatched until enabled is set.
    if (!enabled.get()) {
      return;
    }
    if (AppContextHolder.isMainProcess()) {
      Handler handler = EventBus.handler;
      // Queued messages of type 1 are removed first, so only the latest event waits and earlier
      // undelivered ones are dropped.
      handler.removeMessages(1);
      Message msg = handler.obtainMessage(1, event);
      handler.sendMessage(msg);
    } else {
      Intent intent = new Intent(SYNC_ACTION);
      intent.putExtra("", event);
      Context ctx = AppContextHolder.getContext();
      intent.setPackage(ctx.getPackageName());
      try {
        ctx.sendBroadcast(intent);
      } catch (Throwable ignored) {
      }
    }
  }

  public static void registerListener(
      EventListener listener,
      List<String> keys) {
    // The keys are copied so the caller's list is never changed; with no keys given, the listener
    // is stored under "_ANY".
    ArrayList<String> targetKeys = new ArrayList<>();
    if (keys != null && !keys.isEmpty()) {
      targetKeys.addAll(keys);
    }
    if (targetKeys.isEmpty()) {
      targetKeys.add("_ANY");
    }
    for (String key : targetKeys) {
      // Null or empty keys are skipped, and because each set is a HashSet, adding the same
      // listener twice for one key has no effect.
      if (key != null && !TextUtils.isEmpty(key)) {
        synchronized (listenersByKey) {
          HashSet<EventListener> listeners =
              (HashSet<EventListener>) listenersByKey.get(key);
          if (listeners == null) {
            listeners = new HashSet<>();
            listenersByKey.put(key, listeners);
          }
          listeners.add(listener);
        }
      }
    }
  }
}
