/*
 * Gives static access to several named SharedPreferences files, each served through
 * CachedPreferences, a wrapper that keeps edits in an in-memory pending map so reads see them
 * before the disk write finishes. An editor records each change both in its own map and in the
 * platform editor; commit or apply merges that map into the wrapper's reference-counted pending
 * values, and the disk write then runs on the calling thread or on one shared background thread.
 * Readers check pending values first and fall back to the platform file. Wrappers are cached per
 * file name through weak references, so callers of one name share pending state while the wrapper
 * is held.
 */
package sdk.analytics.core.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.referrer.AppContextHolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class PrefsStore {
    /**
     * Computed when the class loads, so AppContextHolder must already know the package name by
     * then.
     */
    public static final String cacheFileName = AppContextHolder.getPackageName() + "_MainOcl";

    /**
     * Writes to the main file rather than the "Ocl_Stat" file used by the other stat helpers.
     */
    public static void putStatInt(String key, int value) {
        SharedPreferences.Editor editor = statLocalPrefs();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Only stages the value; the caller must still apply or commit the editor.
     */
    public static void putIntInto(String key, int value, SharedPreferences.Editor editor) {
        editor.putInt(key, value);
    }

    public static long getStatLong(String key, long defaultValue) {
        return CachedPreferences.getInstance(AppContextHolder.getContext(), "Ocl_Stat").getLong(key, defaultValue);
    }

    public static void putStatLong(String key, long value) {
        SharedPreferences.Editor editor = CachedPreferences.getInstance(AppContextHolder.getContext(), "Ocl_Stat").edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static boolean getStatBoolean(String key, boolean defaultValue) {
        return CachedPreferences.getInstance(AppContextHolder.getContext(), "Ocl_Stat").getBoolean(key, defaultValue);
    }

    public static void putStatBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = CachedPreferences.getInstance(AppContextHolder.getContext(), "Ocl_Stat").edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Returns a new editor on the main file on every call, so changes must be applied on the same
     * returned object.
     */
    public static SharedPreferences.Editor statLocalPrefs() {
        SharedPreferences sharedPreferences = CachedPreferences.getInstance(AppContextHolder.getContext(), cacheFileName);
        return sharedPreferences.edit();
    }

    public static SharedPreferences getMainPrefs() {
        return CachedPreferences.getInstance(AppContextHolder.getContext(), cacheFileName);
    }

    public static SharedPreferences getFlagPrefs() {
        return CachedPreferences.getInstance(AppContextHolder.getContext(), AppContextHolder.getPackageName() + "_fl_m_s_f");
    }

    public static SharedPreferences getSecondaryFlagPrefs() {
        return CachedPreferences.getInstance(AppContextHolder.getContext(), AppContextHolder.getPackageName() + "_fl_m_s_s_f");
    }

    public static SharedPreferences.Editor getSecondaryFlagPrefsEditor() {
        return getSecondaryFlagPrefs().edit();
    }

    /**
     * Edits the file behind getFlagPrefs, not the one behind getSecondaryFlagPrefs.
     */
    public static SharedPreferences.Editor getSecondaryFlagEditor() {
        return CachedPreferences.getInstance(AppContextHolder.getContext(), AppContextHolder.getPackageName() + "_fl_m_s_f").edit();
    }

    /**
     * Wraps one platform preferences file. A pendingValues entry holding the wrapper itself marks
     * a removed key, and cleared stays set from the merge of a clear() until its write starts,
     * during which file contents are ignored.
     */
    public static class CachedPreferences implements SharedPreferences {
        public final Context context;
        public final ConcurrentHashMap<String, PendingValue> pendingValues = new ConcurrentHashMap<>(10);
        public final AtomicBoolean cleared = new AtomicBoolean(false);
        public final Object lock = new Object();
        public final SharedPreferences delegate;

        @Override
        public Map<String, ?> getAll() {
            // After a pending clear the file no longer counts, so only pending values are
            // returned.
            if (cleared.get()) {
                return pendingSnapshot();
            }

            // Pending values overwrite file values for the same key.
            ConcurrentHashMap<String, Object> concurrentMap = new ConcurrentHashMap<>(delegate.getAll());
            concurrentMap.putAll(pendingSnapshot());
            return concurrentMap;
        }

        /**
         * Synchronized on the wrapper, the monitor putPending and releasePending also hold, so no
         * count update runs while the copy is taken.
         */
        public final synchronized Map<String, Object> pendingSnapshot() {
            ConcurrentHashMap<String, Object> all = new ConcurrentHashMap<>(pendingValues.size());
            for (Map.Entry<String, PendingValue> entry : pendingValues.entrySet()) {
                all.put(entry.getKey(), entry.getValue().value);
            }
            return all;
        }

        /**
         * Stored values are never null, because mergePending stores the removal marker in place of
         * null, so null here means the key has no pending entry.
         */
        public final synchronized Object getPending(String key) {
            if (pendingValues.containsKey(key)) {
                PendingValue pendingValue = pendingValues.get(key);
                return pendingValue != null ? pendingValue.value : null;
            }

            return null;
        }

        /**
         * A removal marker gives defaultValue; after a pending clear a key without an entry also
         * gives defaultValue; otherwise null tells the caller to read the file. Example: no entry
         * and cleared false, so getInt("a", 5) gets null here and reads the file. The cast is
         * unchecked, so a pending value of another type fails at the caller's assignment.
         */
        public final <T> T getPendingOr(String key, T defaultValue) {
            Object t = getPending(key);
            // the preferences object itself is stored as the marker of a removed key
            if (equals(t)) {
                return defaultValue;
            }

            if (cleared.get()) {
                return t != null ? (T) t : defaultValue;
            }

            return (T) t;
        }

        @Nullable
        @Override
        public String getString(String key, @Nullable String defaultValue) {
            // The marker is checked first so a removed key returns even a null defaultValue, which
            // getPendingOr's null result could not tell apart from a missing key and would send to
            // the file.
            if (equals(getPending(key))) {
                return defaultValue;
            }
            String res = getPendingOr(key, defaultValue);
            return (res == null) ? delegate.getString(key, defaultValue) : res;
        }

        @Nullable
        @Override
        public Set<String> getStringSet(String key, @Nullable Set<String> defaultValue) {
            if (equals(getPending(key))) {
                return defaultValue;
            }
            Set<String> res = getPendingOr(key, defaultValue);
            return (res == null) ? delegate.getStringSet(key, defaultValue) : res;
        }

        @Override
        public int getInt(String key, int defaultValue) {
            // The boxed default is never null, so a removed key, or a missing one during a pending
            // clear, returns the default without reaching the file.
            Integer res = getPendingOr(key, defaultValue);
            return (res != null) ? res : delegate.getInt(key, defaultValue);
        }

        @Override
        public long getLong(String key, long defaultValue) {
            Long res = getPendingOr(key, defaultValue);
            return (res != null) ? res : delegate.getLong(key, defaultValue);
        }

        @Override
        public float getFloat(String key, float defaultValue) {
            Float res = getPendingOr(key, defaultValue);
            return (res != null) ? res : delegate.getFloat(key, defaultValue);
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            Boolean res = getPendingOr(key, defaultValue);
            return (res != null) ? res : delegate.getBoolean(key, defaultValue);
        }

        @Override
        public boolean contains(String s) {
            // Only a pending removal marker makes this false before the file is consulted.
            boolean containsInPending = pendingValues.containsKey(s);

            if (containsInPending && getPending(s) == this) {
                return false;
            }

            if (cleared.get()) {
                return containsInPending;
            }
            return containsInPending || delegate.contains(s);
        }

        @Override
        public Editor edit() {
            return new CachedEditor();
        }

        @Override
        public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
            delegate.registerOnSharedPreferenceChangeListener(listener);
        }

        @Override
        public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
            delegate.unregisterOnSharedPreferenceChangeListener(listener);
        }

        /**
         * A single thread shared by all wrappers, so applied writes run in submission order across
         * files.
         */
        public static final Executor writeExecutor = Executors.newSingleThreadExecutor();

        /**
         * The application context is kept when available, so the wrapper does not hold a
         * shorter-lived context; the platform file is opened once here.
         */
        public CachedPreferences(Context context, String name, int mode) {
            Context context1 = context.getApplicationContext();
            this.context = context1 != null ? context1 : context;
            delegate = this.context.getSharedPreferences(name, mode);
        }

        /**
         * With weak references an unheld wrapper can be collected, and the next getInstance builds
         * a new one with an empty pending map.
         */
        public static final HashMap<String, WeakReference<SharedPreferences>> instanceCache = new HashMap<>(5);

        public static SharedPreferences getInstance(final Context context, final String name) {
            if (context == null || TextUtils.isEmpty(name)) {
                new IllegalArgumentException("getSharedPreferences context | name can not be null");
            }

            Context context1 = context.getApplicationContext();
            Context innerCtx = context1 != null ? context1 : context;

            // Lookup and creation share one lock, so concurrent callers with the same name receive
            // the same wrapper.
            synchronized (instanceCache) {
                WeakReference<SharedPreferences> ref = instanceCache.get(name);
                SharedPreferences instance = (ref != null) ? ref.get() : null;

                if (instance == null) {
                    instance = new CachedPreferences(innerCtx, name, Context.MODE_PRIVATE);
                    instanceCache.put(name, new WeakReference<SharedPreferences>(instance));
                }
                return instance;
            }
        }

        /**
         * refCount counts merges of this key not yet released; value is the most recently merged
         * value.
         */
        public static class PendingValue {
            public int refCount = 0;
            public Object value;

            public PendingValue(int refCount, Object value) {
                this.refCount = refCount;
                this.value = value;
            }
        }

        /**
         * Each merge stores the newest value and adds one to the count, so a key written by two
         * overlapping applies stays pending until both release it. Example: two applies of "k"
         * leave refCount 2 with the second value; the first release lowers it to 1 and the entry
         * stays.
         */
        public static void putPending(CachedPreferences self, String key, Object value) {
            synchronized (self) {
                if (self.pendingValues.containsKey(key)) {
                    PendingValue pendingValue = self.pendingValues.get(key);
                    self.pendingValues.put(key, new PendingValue(pendingValue.refCount + 1, value));
                } else {
                    self.pendingValues.put(key, new PendingValue(1, value));
                }
            }
        }

        /**
         * Drops the entry only on the last release; releasing an absent key does nothing.
         */
        public static void releasePending(CachedPreferences self, String key) {
            synchronized (self) {
                if (self.pendingValues.containsKey(key)) {
                    if (self.pendingValues.get(key).refCount <= 1) {
                        self.pendingValues.remove(key);
                    } else {
                        PendingValue pendingValue = self.pendingValues.get(key);
                        self.pendingValues.put(key, new PendingValue(pendingValue.refCount - 1, pendingValue.value));
                    }
                }
            }
        }

        public static SharedPreferences getDelegate(CachedPreferences self) {
            return self.delegate;
        }

        /**
         * pendingWrites feeds readers through the wrapper after a merge, while the same change
         * also goes straight into the platform editor; cleared records a clear() until the next
         * merge.
         */
        public final class CachedEditor implements SharedPreferences.Editor {
            public final Map<String, Object> pendingWrites = new HashMap<>();
            public SharedPreferences.Editor delegate = null;
            public boolean cleared = false;

            public CachedEditor() {
                delegate = CachedPreferences.getDelegate(CachedPreferences.this).edit();
            }

            @Override
            public synchronized SharedPreferences.Editor putString(String key, @Nullable String value) {
                pendingWrites.put(key, value);
                delegate.putString(key, value);
                return this;
            }

            @Override
            public synchronized SharedPreferences.Editor putStringSet(String key, @Nullable Set<String> values) {
                pendingWrites.put(key, values);
                delegate.putStringSet(key, values);
                return this;
            }

            @Override
            public synchronized SharedPreferences.Editor putInt(String key, int value) {
                pendingWrites.put(key, value);
                delegate.putInt(key, value);
                return this;
            }

            @Override
            public synchronized SharedPreferences.Editor putLong(String key, long value) {
                pendingWrites.put(key, value);
                delegate.putLong(key, value);
                return this;
            }

            @Override
            public synchronized SharedPreferences.Editor putFloat(String key, float value) {
                pendingWrites.put(key, value);
                delegate.putFloat(key, value);
                return this;
            }

            @Override
            public synchronized SharedPreferences.Editor putBoolean(String key, boolean value) {
                pendingWrites.put(key, value);
                delegate.putBoolean(key, value);
                return this;
            }

            @Override
            public synchronized SharedPreferences.Editor remove(String key) {
                // A put from this same editor is simply discarded; otherwise the wrapper is stored
                // as a marker so readers treat the key as removed once merged.
                if (pendingWrites.containsKey(key)) {
                    pendingWrites.remove(key);
                } else {
                    // mark the key as removed
                    pendingWrites.put(key, CachedPreferences.this);
                }
                delegate.remove(key);
                return this;
            }

            @Override
            public synchronized SharedPreferences.Editor clear() {
                // mergePending reads this flag and then empties the wrapper's pending values.
                cleared = true;
                pendingWrites.clear();
                delegate.clear();
                return this;
            }

            /**
             * Holds the wrapper's lock so merges from different editors do not interleave. A
             * pending clear first empties the wrapper's pending values and sets its cleared flag,
             * so reads ignore the file until the write starts. Each entry is then added through
             * putPending, with null stored as the removal marker.
             */
            public final void mergePending(final Map<String, Object> targetMap) {
                synchronized (lock) {
                    if (cleared) {
                        CachedPreferences self = CachedPreferences.this;
                        synchronized (self) {
                            if (!self.pendingValues.isEmpty()) {
                                self.pendingValues.clear();
                            }
                        }
                        cleared = false;
                        CachedPreferences.this.cleared.set(true);
                    }

                    for (Map.Entry<String, Object> entry : targetMap.entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        if (value != this && value != null) {
                            CachedPreferences.putPending(CachedPreferences.this, key, value);
                        } else {
                            CachedPreferences.putPending(CachedPreferences.this, key, CachedPreferences.this);
                        }
                    }
                }
            }

            @Override
            public synchronized boolean commit() {
                // Merging before the platform commit lets readers see the values while it runs;
                // afterwards each key is released once and stays pending only if another merge
                // still holds it.
                Map<String, Object> snapshot = new HashMap<>(pendingWrites);
                mergePending(snapshot);
                pendingWrites.clear();

                boolean result = delegate.commit();
                cleared = false;
                CachedPreferences.this.cleared.set(false);

                Set<String> keys = snapshot.keySet();
                for (String key : keys) {
                    CachedPreferences.releasePending(CachedPreferences.this, key);
                }

                return result;
            }

            @Override
            public synchronized void apply() {
                final Map<String, Object> snapshot = new HashMap<>(pendingWrites);
                mergePending(snapshot);

                pendingWrites.clear();
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        CachedPreferences.this.cleared.set(false);
                        Set<Map.Entry<String, Object>> snapshotEntries = snapshot.entrySet();

                        for (Map.Entry<String, Object> entry : snapshotEntries) {
                            String key = entry.getKey();
                            // No pending entry means the key has already been released, so it is
                            // neither written nor released again.
                            Object value = getPending(key);
                            if (value == null) {
                                continue;
                            }

                            if (value instanceof String) {
                                delegate.putString(key, (String) value);
                            } else if (value instanceof Integer) {
                                delegate.putInt(key, (int) value);
                            } else if (value instanceof Boolean) {
                                delegate.putBoolean(key, (boolean) value);
                            } else if (value instanceof Float) {
                                delegate.putFloat(key, (float) value);
                            } else if (value instanceof Long) {
                                delegate.putLong(key, (long) value);
                            } else if (value instanceof Set) {
                                delegate.putStringSet(key, (Set<String>) value);
                            } else if (value instanceof CachedPreferences) {
                                delegate.remove(key);
                            }
                            releasePending(CachedPreferences.this, key);
                        }
                        // Runs on the executor thread, so this synchronous commit does not block
                        // the caller of apply.
                        delegate.commit();
                    }
                };
                writeExecutor.execute(task);
            }
        }
    }
}
