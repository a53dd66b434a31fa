/*
 * Process-wide singleton, created lazily under a lock, mapping ad ids to ReportContext entries and
 * to external AdTracker callbacks in two concurrent maps. Every method taking an id ignores a null
 * or empty one. putEntry merges into any existing entry for the id rather than replacing its
 * report or tracker with null, and takeEntry hands an entry out exactly once by removing it.
 */
package ad.sdk.loader;

import android.text.TextUtils;

import ads.init.StringDecryptor;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportScheduler;
import ads.loader.core.report.AdTracker;

import java.util.concurrent.ConcurrentHashMap;

public final class AdManager {
    private static AdManager instance;
    // 广告数据
    private final ConcurrentHashMap<String, ReportContext> entries = new ConcurrentHashMap<>();
    // 外部回调
    private final ConcurrentHashMap<String, AdTracker.Callback> callbacks = new ConcurrentHashMap<>();

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    private AdManager() {
        // 构造器无操作
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public final void putCallback(String adId, AdTracker.Callback tracker) {
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        // A null tracker is ignored, so a callback can only be cleared through removeCallback.
        if (tracker == null) {
            return;
        }
        AdTracker.Callback cache = callbacks.get(adId);
        if (cache != null) {
            removeCallback(adId);
        }
        synchronized (this) {
            callbacks.put(adId, tracker);
        }
    }

    public final AdTracker.Callback removeCallback(String id) {
        synchronized (this) {
            if (TextUtils.isEmpty(id)) {
                return null;
            }
            return callbacks.remove(id);
        }
    }

    public final ReportContext takeEntry(String id) {
        synchronized (this) {
            if (TextUtils.isEmpty(id)) {
                return null;
            }
            return entries.remove(id);
        }
    }

    public final void putEntry(String id, ReportScheduler provider, AdTracker tracker) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Nothing is stored when both parts are null, so this method never creates an empty entry.
        if (provider == null && tracker == null) {
            return;
        }
        // The existing entry is read and removed outside the lock, then updated and put back
        // inside it; only non-null arguments overwrite its fields, e.g. a later call with only a
        // tracker keeps the report set earlier.
        ReportContext cache = entries.get(id);
        if (cache != null) {
            removeEntry(id);
        }
        synchronized (this) {
            if (cache == null) {
                cache = new ReportContext();
            }
            if (provider != null) {
                cache.setReport(provider);
            }
            if (tracker != null) {
                cache.setTracker(tracker);
            }
            entries.put(id, cache);
        }
    }

    public final ReportContext getEntry(String id) {
        synchronized (this) {
            if (TextUtils.isEmpty(id)) {
                return null;
            }
            return entries.get(id);
        }
    }

    public final void removeEntry(String id) {
        synchronized (this) {
            if (!TextUtils.isEmpty(id)) {
                entries.remove(id);
            }
        }
    }
}
