/*
 * Process-wide pool of CacheEntry lists keyed by string. release appends to a key's list and
 * acquire takes from the head, so entries come out in the order they went in. Both run under one
 * lock object, and acquire discards any stale entries it passes over.
 */
package misadex.common.base.ads.preload;

import ads.init.StringDecryptor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class EntryPool {
    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    private static EntryPool instance;
    private final ConcurrentHashMap<String, List<CacheEntry>> entries;
    private final Object lock = new Object();

    /**
     * Lazy singleton, synchronized on the class so concurrent first calls create only one
     * instance.
     */
    public static synchronized EntryPool getInstance() {
        if (instance == null) {
            instance = new EntryPool();
        }
        return instance;
    }

    private EntryPool() {
        entries = new ConcurrentHashMap<>();
    }

    // Removes entries from the head of the list until a fresh one is found; stale ones are dropped.
    private CacheEntry takeValid(String key) {
        CacheEntry cacheEntry;
        do {
            // The caller must hold the lock and have checked that the list exists. Each pass
            // rereads the list from the map.
            if (entries.get(key).isEmpty()) {
                return null;
            }
            cacheEntry = entries.get(key).remove(0);
        } while (!cacheEntry.isFresh());
        return cacheEntry;
    }

    /**
     * Returns null for an empty or unknown key, or when no fresh entry remains. For example, a
     * list of stale, fresh, x yields fresh and leaves only x.
     */
    public final CacheEntry acquire(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (lock) {
            if (entries.containsKey(key)) {
                if (entries.get(key) != null) {
                    return takeValid(key);
                }
            }
            return null;
        }
    }

    /**
     * A null or empty key, or a null entry, is ignored. Duplicates are not filtered, so releasing
     * the same entry twice queues it twice.
     */
    public final void release(String key, CacheEntry cacheEntry) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (cacheEntry == null) {
            return;
        }
        synchronized (lock) {
            if (!entries.containsKey(key) || entries.get(key) == null) {
                entries.put(key, new ArrayList<>());
            }
            entries.get(key).add(cacheEntry);
        }
    }
}
