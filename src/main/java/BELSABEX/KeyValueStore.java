/*
 * Keeps string key-value pairs in the iso_kv table, with an in-memory ConcurrentHashMap as a
 * cache. Reads and writes first load the table into the cache when the cache is empty. saveValue
 * updates the cache at once and queues the row replace on the ExecutorHolder pool, so a read right
 * after a save is served from the cache before the row is written.
 */
package BELSABEX;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.referrer.AppContextHolder;

public class KeyValueStore {
    private static Map<String, String> cache = new ConcurrentHashMap<String, String>();

    /**
     * Loads rows only while the cache is empty. An exception during reading is swallowed, so the
     * cache keeps whatever rows were added before the failure, and the cursor is closed in finally
     * either way.
     */
    private static synchronized void loadCache(SQLiteDatabase database) {
        if (cache.isEmpty() && database != null) {
            Cursor c = database.query(
                    "iso_kv", null, null, null, null, null, null);
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        do {
                            String key = c.getString(c.getColumnIndex("_iso_key"));
                            String value = c.getString(c.getColumnIndex("_iso_value"));
                            cache.put(key, value);
                        } while (c.moveToNext());
                    }
                } catch (Exception ignored) {
                } finally {
                    c.close();
                }
            }
        }
    }

    /**
     * When the database cannot be opened, neither the cache nor the table is touched. A repeated
     * key overwrites its row through the table's UNIQUE(_iso_key) ON CONFLICT REPLACE clause.
     */
    public static synchronized boolean saveValue(final String key, final String value) {
        try {
            final ContentValues values = new ContentValues();
            values.put("_iso_key", key);
            values.put("_iso_value", value);

            SQLiteDatabase database = IsoPushDbHelper.openWritableDatabase(AppContextHolder.getContext());
            if (database != null) {
                if (cache.isEmpty()) {
                    loadCache(database);
                }
                cache.put(key, value);
                final SQLiteDatabase databaseRef = database;
                ExecutorHolder.getExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        databaseRef.replaceOrThrow("iso_kv", null, values);
                    }
                });
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null for a key that has no entry in the cache after loading.
     */
    public static synchronized String getValue(Context context,String key) {
        if (cache.isEmpty()) {
            loadCache(IsoPushDbHelper.openWritableDatabase(context));
        }
        return cache.get(key);
    }
}
