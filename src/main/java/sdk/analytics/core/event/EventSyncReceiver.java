/*
 * Handles the key-change broadcast from EventBus.broadcastKeys. For each key in "len", it reads
 * name and value rows from SQLite, passing the encoded key and the "let" timestamp as query
 * arguments, and lays the pairs sent in the intent over them. It then refreshes cached ValueStore
 * entries, gives ValueStore the intent's changes, and notifies the listeners stored for that key
 * and for the empty key.
 */
package sdk.analytics.core.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import analytics.sdk.core.ValueReader.EventListener;

public class EventSyncReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // Intents with any other action, with no extras or with no key list are ignored.
    if (!"".equals(intent.getAction())) return;
    Bundle extras = intent.getExtras();
    if (extras == null) return;
    ArrayList<String> keys = extras.getStringArrayList("len");
    if (keys == null) return;
    HashMap<String, ArrayList<StatRecord.StringPair>> pairs = (HashMap<String, ArrayList<StatRecord.StringPair>>) intent.getSerializableExtra(""); long since = intent.getLongExtra("let", 0); Map<String, Map<String, String>> result = new HashMap<>(); Map<String, String> changedFlat = new HashMap<>(); for (String key : keys) {
      SQLiteDatabase db = DatabaseHolder.Singleton.getDatabase();
      Map<String, String> dbData;
      // With no database, only the intent's pairs contribute for this key.
      if (db == null) dbData = new HashMap<String, String>(); else {
        dbData = new HashMap<>();
        Cursor cursor = null;
        try {
          byte[] keyBytes = key.getBytes();
          CacheRecord.xorBytes(keyBytes);
          cursor = db.query("", new String[]{"", ""}, "", new String[]{Base64.encodeToString(keyBytes, Base64.DEFAULT), "" + since}, null, null, null);
          if (cursor != null && cursor.moveToFirst()) {
            do {
              // Column 0 holds the name and column 1 a blob decoded by StatRecord.decodeValue.
              dbData.put(cursor.getString(0), StatRecord.decodeValue(cursor.getBlob(1)));
            } while (cursor.moveToNext());
          }
        } catch (Exception ignored) {
        } finally {
          if (cursor != null) try {
            if (Build.VERSION.SDK_INT >= 16) cursor.close(); else cursor.close();
          } catch (Exception ignored) {
          }
        }
      }
      // Intent pairs override database values with the same name; changedFlat collects only intent
      // pairs, across all keys.
      Map<String, String> memData = new HashMap<String, String>(dbData); ArrayList<StatRecord.StringPair> pairList = pairs.get(key); if (pairList != null) {
        for (StatRecord.StringPair pair : pairList) {
          memData.put(pair.first, pair.second); changedFlat.put(pair.first, pair.second);
        }
      }
      // A key with no resulting data is not reported to listeners.
      if (memData.size() > 0) result.put(key, memData); Map<String, String> mgr = ValueStore.store.snapshot();
      for (String uk : dbData.keySet()) {
        // Only names already in the store snapshot are refreshed, but every name read from the
        // database is removed from ValueStore.pending.
        if (mgr.containsKey(uk)) ValueStore.store.put(uk, dbData.get(uk)); ValueStore.pending.remove(uk);
      }
    }
    // ValueStore receives the changes before any listener runs; callbacks run on the receiver's
    // thread while it holds the listenersByKey lock.
    ValueStore.onBatchLoaded(changedFlat); for (String sk : result.keySet()) {
      Map map = result.get(sk); HashSet l1; synchronized (EventBus.listenersByKey) {
        l1 = (HashSet) EventBus.listenersByKey.get(sk); if (l1 != null) {
          for (Object l : l1) ((EventListener) l).onEvent(sk, map);
        }
        HashSet l2 = (HashSet) EventBus.listenersByKey.get(""); if (l2 != null) {
          for (Object l : l2) ((EventListener) l).onEvent(sk, map);
        }
      }
    }
  }
}
