/*
 * Starts ad loads for unit ids and keeps loaded ads in a two-level in-memory cache. The outer key
 * is the first value and the inner key the second value of the settings pair that AdUnitValidator
 * returns for a unit. The load entry points build a loader, attach a callback, start it and stamp
 * the start time in recentLoads, which isRecentlyLoaded compares against the validator's TTL to
 * throttle repeat loads. Only loadWithActivity adds successful ads to the cache. Failures whose
 * app id matches a decoded marker are queued in pending for processPending to retry. Readers call
 * isReady or take*, both of which first prune invalid entries from the head of the unit's list.
 */
package app.ads.loader;

import app.lifecycle.tracker.AppContext;
import app.referrer.AppContextHolder;
import app.ads.sdk.internal.runtime.StringDecoder;
import app.ads.core.runtime.config.remote.AdUnitValidator;
import app.ads.revenue.AdEventLogger;
import app.ads.revenue.AdjustEvents;
import cache.decoder.alt.ByteStringDecoderAlt;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceCache {
    /**
     * Guarded by synchronizing on the list itself in addPending and processPending.
     */
    private static final List<PendingLoad> pending;
    /**
     * Maps a unit id to the elapsedRealtime when its last load started; callbacks write 0, which
     * counts as stale once device uptime exceeds the TTL.
     */
    private static final Map<String, Long> recentLoads;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile ResourceCache instance;
    /**
     * The inner HashMap and ArrayList values are not thread-safe, so addToCache, getItem, isReady,
     * findAvailable and unregister touch them only while holding this map's monitor.
     */
    private static final Map<String, Map<String, ArrayList<AdSource>>> cache;

    static {
        ByteStringDecoderAlt.decode(new byte[]{},
                new byte[]{});
        pending = new ArrayList<>();
        recentLoads = new ConcurrentHashMap<>();
        cache = new ConcurrentHashMap<>();
    }

    private ResourceCache() {
    }

    /**
     * Resolves the unit's stored key with lookupKey and decodes it into a category. It returns
     * false for a null id, an empty key, or when either the key or the category equals a decoded
     * marker; otherwise the result of loadWithOptions is returned.
     */
    public static boolean prefetch(String adUnitId, RequestOptions options) {
        if (adUnitId == null) {
            return false;
        }
        String value = AdUnitValidator.getInstance().lookupKey(adUnitId);
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String category = StringDecoder.decode(value);
        if (ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}).equals(category)) {
            return false;
        }
        if (ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}).equals(value)) {
            return false;
        }
        return getInstance().loadWithOptions(adUnitId, category, options);
    }

    /**
     * A current activity is required because the loader is built on it; without one nothing is
     * loaded or stamped and false is returned.
     */
    private boolean startLoad(String adUnitId, String format, AdTargeting targeting) {
        if (!TextUtils.isEmpty(adUnitId)) {
            if (AppContext.getInstance().getCurrentActivity() == null) {
                return false;
            }
            AdLoader2.AdLoaderBuilder builder = new AdLoader2.AdLoaderBuilder(AppContext.getInstance().getCurrentActivity(), adUnitId);
            // A null targeting is replaced by one with enabled true and a decoded key, so the
            // builder always receives load params.
            if (targeting == null) {
                AdTargeting.Builder b = new AdTargeting.Builder();
                b.setEnabled(Boolean.TRUE);
                b.setKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                targeting = b.build();
            }
            builder.setLoadParams(targeting);
            builder.setProviderName(format);
            final AdLoader2 loader2 = builder.build();
            // Neither callback puts the ad in this cache; both reset the unit's stamp to 0 so the
            // throttle stops blocking it, and onAdReady also queues the loader in pending when the
            // app id matches the decoded marker.
            loader2.setListener(new AdLoadCallback() {
                @Override
                public void onAdReady(String key, LoadedAd loadedAd) {
                    if (ByteStringDecoderAlt.decode(new byte[]{},
                            new byte[]{}).equals(loadedAd.getAppId())) {
                        ResourceCache.this.addPending(loader2);
                    }
                    ResourceCache.this.recordLoadTime(key, 0L);
                }

                @Override
                public void onAdLoaded(String key) {
                    ResourceCache.this.recordLoadTime(key, 0L);
                }
            });
            loader2.load();
            // The stamp is written after load() returns, so if a callback runs inside load() its
            // zero is overwritten by this timestamp.
            recordLoadTime(adUnitId, Long.valueOf(SystemClock.elapsedRealtime()));
            return true;
        }
        return false;
    }

    // Drops leading entries that are no longer valid; true if a valid one is at the head.
    private synchronized boolean consumeCached(String unitId, Pair<String, String> settings) {
        // The outer map is keyed by settings.first and the inner map by getSubKey, the same keys
        // addToCache uses.
        if (cache.containsKey(settings.first) && cache.get(settings.first) != null) {
            Map<String, ArrayList<AdSource>> sources = cache.get(settings.first);
            if (sources.containsKey(getSubKey(unitId, settings)) && sources.get(getSubKey(unitId, settings)) != null
                    && !sources.get(getSubKey(unitId, settings)).isEmpty()) {
                // Example: with a list [invalid, invalid, valid], two passes remove the head, the
                // third returns true and leaves the valid source at index 0, which getItem relies
                // on.
                while (sources.get(getSubKey(unitId, settings)).size() > 0) {
                    AdSource ad = sources.get(getSubKey(unitId, settings)).get(0);
                    if (ad.isValid()) {
                        return true;
                    }
                    // A stale entry gets a decoded status before it is dropped; an entry that is
                    // neither valid nor stale is removed with no status change.
                    if (ad.isStale()) {
                        ad.setStatus(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
                    }
                    sources.get(getSubKey(unitId, settings)).remove(0);
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Ignores empty ids and ids the validator does not know, so only configured units are
     * throttled. A value of 0 acts as a reset.
     */
    private void recordLoadTime(String adUnitId, Long lastLoadTime) {
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        if (AdUnitValidator.getInstance().lookup(adUnitId) == null) {
            return;
        }
        recentLoads.put(adUnitId, lastLoadTime);
    }

    /**
     * The first check skips locking once the instance exists, and the second check inside the lock
     * prevents two threads from each creating an instance.
     */
    public static ResourceCache getInstance() {
        if (instance == null) {
            synchronized (ResourceCache.class) {
                if (instance == null) {
                    instance = new ResourceCache();
                }
            }
        }
        return instance;
    }

    /**
     * Example with a TTL of 30000: a stamp of 100000 gives true at 120000 (difference 20000) and
     * false at 140000 (difference 40000); a missing id gives false.
     */
    private boolean isRecentlyLoaded(String unitId) {
        if (!recentLoads.containsKey(unitId)) {
            return false;
        }
        if (SystemClock.elapsedRealtime() - ((Long) recentLoads.get(unitId)).longValue() > AdUnitValidator.getInstance().getTtlMillis()) {
            return false;
        }
        return true;
    }

    // The sub key only depends on the settings; the unit id is not used.
    private String getSubKey(String unitId, Pair<String, String> settings) {
        return (String) settings.second;
    }

    /**
     * Returns the first valid source found in any inner list under the given outer key, without
     * removing it or calling onTaken. The pick among several units follows HashMap iteration
     * order. The empty literal passed by findAvailableAdInstance2's fallback returns null at once.
     */
    @Nullable
    private AdSource findAvailable(String kind) {
        if (kind == "") {
            return null;
        }
        synchronized (cache) {
            Map<String, ArrayList<AdSource>> items = cache.get(kind);
            if (items != null) {
                if (!items.isEmpty()) {
                    for (String adUnitId : items.keySet()) {
                        ArrayList<AdSource> candidates = items.get(adUnitId);
                        if (candidates != null) {
                            if (!candidates.isEmpty()) {
                                for (AdSource source : candidates) {
                                    if (source.isValid()) {
                                        return source;
                                    }
                                }
                            }
                        }
                    }
                    return null;
                }
            }
            return null;
        }
    }

    /**
     * The category becomes the instance's placement id. Null options are replaced by options whose
     * kind is a decoded value. The method returns true for any non-empty id, whatever the load
     * later reports.
     */
    protected final boolean loadWithOptions(String adUnitId, String category, RequestOptions options) {
        if (TextUtils.isEmpty(adUnitId)) {
            return false;
        }
        final AdInstance.Builder builder = new AdInstance.Builder(adUnitId);
        builder.setPlacementId(category);
        if (options == null) {
            RequestOptions.Builder opts = new RequestOptions.Builder();
            opts.setKind(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            options = opts.build();
        }
        builder.setRequest(options);
        final AdInstance adInstance = builder.build();
        // A successful load is not cached here; both outcomes reset the stamp, and a failure whose
        // app id matches the decoded marker queues the instance in pending.
        adInstance.setCallback(new AdLoaderCallback() {
            @Override
            public void onFailed(String key, LoadedAd loadedAd) {
                if (ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})
                        .equals(loadedAd.getAppId())) {
                    ResourceCache.this.addPending(adInstance);
                }
                ResourceCache.this.recordLoadTime(key, 0L);
            }

            @Override
            public void onSucceeded(String key) {
                ResourceCache.this.recordLoadTime(key, 0L);
            }
        });
        adInstance.load();
        recordLoadTime(adUnitId, Long.valueOf(SystemClock.elapsedRealtime()));
        return true;
    }

    /**
     * Picks an outer cache key from the host package name: the hashCode comparison narrows the
     * candidates and equals confirms the match. When nothing matches, c stays 65535 and the
     * fallback yields null.
     */
    public final AdInstance2 findAvailableAdInstance2() {
        AdSource item;
        String pkg = AppContextHolder.getPackageName();
        char c = 65535;
        int hashCode = pkg.hashCode();
        if (hashCode != 63085501) {
            if (hashCode != 76100) {
                if (hashCode == 64997598 && pkg.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                    c = 2;
                }
            } else if (pkg.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                c = 1;
            }
        } else if (pkg.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
            c = 0;
        }
        if (c == 0) {
            item = findAvailable(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        } else if (c == 1) {
            item = findAvailable(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        } else {
            item = c != 2 ? findAvailable("") : findAvailable(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        }
        // Unlike the take methods, the found source stays in the cache and onTaken is not called.
        if (item != null) {
            return (AdInstance2) item;
        }
        return null;
    }

    /**
     * Returns false without a context or for an empty id. It holds the cache monitor so the
     * prune-and-check in consumeCached is not interleaved with a take. As a side effect it removes
     * invalid head entries, but never the valid one.
     */
    public final boolean isReady(String unitId) {
        if (AppContext.getContext() == null) {
            return false;
        }
        synchronized (cache) {
            boolean z = false;
            if (TextUtils.isEmpty(unitId)) {
                return false;
            }
            Pair<String, String> settings = AdUnitValidator.getInstance().lookup(unitId);
            if (settings != null) {
                if (consumeCached(unitId, settings)) {
                    z = true;
                }
            }
            return z;
        }
    }

    /**
     * takeItem has already removed the head entry, so when it is not an AdInstance2 it is neither
     * returned nor put back.
     */
    public final AdInstance2 takeAdInstance2(String unitId) {
        AdSource item = takeItem(unitId);
        if (item == null) {
            return null;
        }
        if (item instanceof AdInstance2) {
            return (AdInstance2) item;
        }
        return null;
    }

    /**
     * If the unit already has a valid cached ad, the callback receives true and the method returns
     * false without loading. The recent-load throttle only applies when callback is null, so a
     * caller passing a callback always forces a new load.
     */
    public final boolean loadWithActivity(String adUnitId, RequestOptions builder, ResultCallback callback) {
        if (TextUtils.isEmpty(adUnitId)) {
            return false;
        }
        final Activity activity = AppContext.getInstance().getCurrentActivity();
        if (activity == null) {
            return false;
        }
        if (isReady(adUnitId)) {
            if (callback != null) {
                callback.onResult(true);
            }
            return false;
        }
        if (isRecentlyLoaded(adUnitId) && callback == null) {
            return false;
        }
        // The instance is built on the current activity, and null options get a decoded kind, as
        // in loadWithOptions.
        AdInstance3.Builder b = new AdInstance3.Builder(activity, adUnitId);
        if (builder == null) {
            RequestOptions.Builder r = new RequestOptions.Builder();
            r.setKind(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            builder = r.build();
        }
        b.setOptions(builder);
        final AdInstance3 adInstance = b.build();
        // On success the instance is cached under adUnitId, then the callback gets true. On
        // failure it may be queued in pending, then the callback gets false. Both paths reset the
        // stamp.
        adInstance.setCallback(new AdLoaderCallback() {
            @Override
            public void onFailed(String key, LoadedAd loadedAd) {
                if (ByteStringDecoderAlt.decode(new byte[]{},
                        new byte[]{}).equals(loadedAd.getAppId())) {
                    ResourceCache.getInstance().addPending(adInstance);
                }
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onResult(false);
                }
                ResourceCache.this.recordLoadTime(key, 0L);
            }

            @Override
            public void onSucceeded(String key) {
                ResourceCache.this.addToCache(adUnitId, adInstance);
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onResult(true);
                }
                ResourceCache.this.recordLoadTime(adUnitId, 0L);
            }
        });
        // The return value only reports that a load started; the outcome arrives through callback.
        adInstance.load();
        recordLoadTime(adUnitId, Long.valueOf(SystemClock.elapsedRealtime()));
        return true;
    }

    /**
     * Locks the list because processPending iterates and clears it on an executor thread.
     */
    public final void addPending(PendingLoad load) {
        synchronized (pending) {
            if (pending != null) {
                pending.add(load);
            }
        }
    }

    /**
     * Runs on the app executor and holds the pending lock for the whole pass, so addPending from
     * other threads waits until the pass ends. Entries that are ready or recently loaded are
     * skipped, the rest are loaded and stamped, and the list is cleared afterwards, so skipped
     * entries are dropped rather than kept for a later pass.
     */
    final void processPending() {
        AppContext.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (ResourceCache.pending) {
                    for (PendingLoad pendingLoad : ResourceCache.pending) {
                        if (ResourceCache.this.isReady(pendingLoad.getKey()) || ResourceCache.this.isRecentlyLoaded(pendingLoad.getKey())) {
                            // Skips a unit that is cached or was loaded lately.
                            continue;
                        }
                        pendingLoad.load();
                        ResourceCache.this.recordLoadTime(pendingLoad.getKey(), Long.valueOf(SystemClock.elapsedRealtime()));
                    }
                    ResourceCache.pending.clear();
                }
            }
        });
    }

    /**
     * Queues one AdEventLogger record per finished event. The error code and message come from the
     * event, plus the package name, the unit's data key and a category.
     */
    final void logEvent(FinishedEvent ev) {
        String adFormat;
        Pair<String, String> settings = AdUnitValidator.getInstance().lookup(ev.getSource());
        if (settings != null) {
            // An empty decoded format stops the method without logging anything.
            String format = StringDecoder.decode((String) settings.first);
            if (TextUtils.isEmpty(format)) {
                return;
            }
            char c = 65535;
            // The hashCode cases only route to an equals check, so a hash collision still requires
            // an exact match; formats that match no case fall through to an empty category.
            switch (format.hashCode()) {
                case -1999289321:
                    if (format.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                        c = 1;
                        break;
                    }
                    break;
                case -1880997073:
                    if (format.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                        c = 3;
                        break;
                    }
                    break;
                case -1842536857:
                    if (format.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                        c = 7;
                        break;
                    }
                    break;
                case -1234383123:
                    if (format.equals(ByteStringDecoderAlt.decode(new byte[]{},
                            new byte[]{}))) {
                        c = 4;
                        break;
                    }
                    break;
                case -381804795:
                    if (format.equals(ByteStringDecoderAlt.decode(new byte[]{},
                            new byte[]{}))) {
                        c = 5;
                        break;
                    }
                    break;
                case 2285:
                    if (format.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                        c = 6;
                        break;
                    }
                    break;
                case 69823676:
                    if (format.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                        c = 2;
                        break;
                    }
                    break;
                case 1951953708:
                    if (format.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                        c = 0;
                        break;
                    }
                    break;
                default:
            }
            if (c == 0) {
                adFormat = ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
            } else if (c == 1) {
                adFormat = ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
            } else if (c == 2) {
                adFormat = ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
            } else if (c == 3) {
                adFormat = ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
            } else if (c == 4) {
                adFormat = ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
            } else if (c == 5) {
                adFormat = ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
            } else if (c == 6) {
                adFormat = ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
            } else if (c != 7) {
                adFormat = "";
            } else {
                adFormat = ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
            }
        } else {
            adFormat = "";
        }
        AdjustEvents.AdPreloader b = new AdjustEvents.AdPreloader();
        b.setPath(ev.getSource());
        b.setCode(ev.getErrorCode());
        b.setMessage(ev.getErrorMessage());
        // For an unknown unit the data key is null and the category is empty.
        b.setDataKey(settings == null ? null : (String) settings.second);
        b.setHost(AppContextHolder.getPackageName());
        b.setCategory(adFormat);
        AdEventLogger.getInstance().enqueueRecord(b.build());
    }

    /**
     * Removing variant of getItem; the entry leaves the cache.
     */
    final AdSource takeItem(String unitId) {
        return getItem(unitId, true);
    }

    /**
     * consumeCached guarantees a valid source at index 0, which is then removed or only read
     * depending on remove. onTaken runs with the unit id in both cases, so peeking still notifies
     * the source.
     */
    final AdSource getItem(String unitId, boolean remove) {
        synchronized (cache) {
            Pair<String, String> settings = AdUnitValidator.getInstance().lookup(unitId);
            if (settings != null) {
                if (consumeCached(unitId, settings)) {
                    AdSource result;
                    if (remove) {
                        result = (AdSource) cache.get(settings.first).get(getSubKey(unitId, settings)).remove(0);
                    } else {
                        result = (AdSource) cache.get(settings.first).get(getSubKey(unitId, settings)).get(0);
                    }
                    if (result != null) {
                        result.onTaken(unitId);
                    }
                    return result;
                }
            }
            return null;
        }
    }

    public final AdInstance takeAdInstance(String unitId) {
        AdSource item = takeItem(unitId);
        if (item == null) {
            return null;
        }
        if (item instanceof AdInstance) {
            return (AdInstance) item;
        }
        return null;
    }

    /**
     * With a null callback, loadWithActivity applies the recent-load throttle and reports nothing
     * back.
     */
    public final boolean loadWithDefaultCallback(String adUnitId, RequestOptions builder) {
        return loadWithActivity(adUnitId, builder, null);
    }

    /**
     * kind is resolved through the validator as a unit id; unknown ids are ignored. Missing outer
     * and inner containers are created on demand, a source already in the list (by equals) is not
     * added twice, and new sources are appended so the oldest one is served first.
     */
    final void addToCache(String kind, AdSource source) {
        synchronized (cache) {
            if (!TextUtils.isEmpty(kind)) {
                if (source != null) {
                    Pair<String, String> settings = AdUnitValidator.getInstance().lookup(kind);
                    if (settings == null) {
                        return;
                    }
                    if (!cache.containsKey(settings.first) || cache.get(settings.first) == null) {
                        cache.put((String) settings.first, new HashMap());
                    }
                    Map<String, ArrayList<AdSource>> items = cache.get(settings.first);
                    if (!items.containsKey(getSubKey(kind, settings)) || items.get(getSubKey(kind, settings)) == null) {
                        items.put(getSubKey(kind, settings), new ArrayList());
                    }
                    if (!items.get(getSubKey(kind, settings)).contains(source)) {
                        items.get(getSubKey(kind, settings)).add(source);
                    }
                }
            }
        }
    }

    /**
     * As in takeAdInstance2, an entry of another type is removed but not returned.
     */
    public final AdInstance3 takeAdInstance3(String adUnitId) {
        AdSource item = takeItem(adUnitId);
        if (item == null) {
            return null;
        }
        if (item instanceof AdInstance3) {
            return (AdInstance3) item;
        }
        return null;
    }

    /**
     * Only ids that are non-empty, known to the validator, not recently loaded and have a
     * non-empty decoded format reach startLoad. The result becomes true once any id reaches it,
     * whatever startLoad returns. A duplicate id is skipped after the first occurrence stamps it,
     * because isRecentlyLoaded then returns true.
     */
    public final boolean prefetchAll(AdTargeting targeting, String... unitIds) {
        List<String> list = Arrays.asList(unitIds);
        if (list == null) {
            return false;
        }
        boolean started = false;
        for (String id : list) {
            if (!TextUtils.isEmpty(id)) {
                Pair<String, String> settings = AdUnitValidator.getInstance().lookup(id);
                if (settings != null) {
                    if (!isRecentlyLoaded(id)) {
                        String format = StringDecoder.decode((String) settings.first);
                        if (!TextUtils.isEmpty(format)) {
                            startLoad(id, format, targeting);
                            started = true;
                        }
                    }
                }
            }
        }
        return started;
    }

    /** Drops a loader's ad from the cache, wherever it stands. */
    final void unregister(Object source) {
        // Removes the source by equals from every inner list under the cache monitor; lists or
        // maps left empty stay in place.
        synchronized (cache) {
            for (Map<String, ArrayList<AdSource>> items : cache.values()) {
                for (ArrayList<AdSource> list : items.values()) {
                    list.remove(source);
                }
            }
        }
    }
}
