/*
 * Keeps install-attribution data (a channel, tags, referrer API data, version codes, first-use
 * times and a generated ID) in small files under an app storage directory. Each file is named by
 * the CRC32 of the package name plus a suffix. Static methods all go through the eagerly built
 * singleton, whose instance getters create the directories, the ValueStore key/value files and the
 * IdFile ID files on first use. Creating the singleton starts a thread that builds these stores,
 * records first-install or upgrade data, saves the tags and the channel, and pre-creates the ID. A
 * ValueStore loads its file on a background thread, blocks reads until that load ends, saves
 * writes after a 1.5 s debounce, and reloads when the file changes on disk.
 */
package app.referrer;

import app.sdk.core.ChannelProvider;
import app.sdk.core.util.ByteStringDecoder;

import android.content.Context;
import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Static methods reach the data through instance; each instance getter builds its object once with
 * double-checked locking on this, so concurrent callers share a single store per file.
 */
public class ReferrerStore {

    // ==================== 常量 ====================
    public static final String packageNameA      = ByteStringDecoder.decode(new byte[]{});
    /**
     * isTargetPackage compares the running package name against these decoded names and
     * packageNameA; that check decides whether the default store and the "1" processed flag are
     * used.
     */
    public static final String packageNameB   = ByteStringDecoder.decode(new byte[]{});
    public static final String packageNameC   = ByteStringDecoder.decode(new byte[]{});
    public static final String packageNameD   = ByteStringDecoder.decode(new byte[]{});

    // ==================== 字段 ====================

    public static List<String> tags     = new ArrayList<String>(2);
    /**
     * Holds the last result of readChannelSource; while it is non-empty, the APK is not scanned
     * again.
     */
    public static String sourceChannel  = null;
    /**
     * Second "_"-separated segment of the channel source, set by loadChannelAndTags; getChannel
     * triggers that load when this is empty.
     */
    public static String channel        = null;
    /**
     * Built when the class initializes, so the first use of any static member also starts the
     * constructor's background initialization.
     */
    public static volatile ReferrerStore instance = new ReferrerStore();
    public static String sentinel                 = "";

    /**
     * These fields are volatile so that the unlocked first null check in each lazy getter sees an
     * object that is fully published.
     */
    public volatile File     spDir;
    public volatile File     packageDir;
    public volatile IdFile   idFile;
    public volatile ValueStore cache;
    public volatile ValueStore defaultCache;
    public volatile IdFile   defaultIdFile;

    // ==================== 构造器 ====================

    public ReferrerStore() {
        // Runs the disk setup off the caller's thread: the main cache first, then the ID file,
        // then (for target packages) the default store and default ID file, then the version and
        // channel bookkeeping, which depends on those stores.
        new Thread() {
            @Override
            public void run() {
                // 将线程优先级提升至前台级别，以便尽快完成初始化任务
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);
                // Called only to force creation of the main cache; the returned store is
                // discarded.
                cacheOf(ReferrerStore.this);
                ReferrerStore.this.getIdFile();

                // 若当前包名属于目标包名集合，则额外初始化 defaultIdFile
                if (isTargetPackage()) {
                    ReferrerStore.this.getDefaultCache();
                    // Same double-checked pattern as the instance getters, applied inline because
                    // there is no getter for defaultIdFile.
                    if (ReferrerStore.this.defaultIdFile == null) {
                        synchronized (ReferrerStore.this) {
                            if (ReferrerStore.this.defaultIdFile == null) {
                                File spDir = ReferrerStore.this.getSpDir();
                                if (!spDir.isDirectory()) {
                                    spDir.mkdirs();
                                }
                                String pkgName     = AppContextHolder.getContext().getPackageName();
                                CRC32 crc32        = new CRC32();
                                String pkgFingerprint = pkgName + "";
                                byte[] bytes       = pkgFingerprint.getBytes();
                                crc32.update(bytes, 0, bytes.length);
                                // The file is named with the decimal CRC32 of the bare package
                                // name, a value from 0 to 4294967295, placed in spDir.
                                long digest = crc32.getValue();
                                File defaultFile = new File(spDir, digest + "");
                                ReferrerStore.this.defaultIdFile = new IdFile(defaultFile);
                            }
                        }
                    }
                }

                // 若开关已打开，则执行首次启动 / 版本变更初始化逻辑
                if (AppContextHolder.isEnabled()) {
                    // getLongValue yields 0 when the stored version code is missing or not a
                    // number, so 0 is treated as a first install.
                    long lastUpdateInsVc = getLongValue("", 0);
                    long currentVc       = AppContextHolder.getVersionCode();

                    // First install: the current version code is stored under all three version
                    // keys and both first-use times are set to now.
                    if (lastUpdateInsVc == 0) {
                        // 首次安装初始化
                        putLongValue("", currentVc);
                        putLongValue("", currentVc);
                        putLongValue("xspk_last_last_update_ins_vc", currentVc);
                        putLongValue("xspk_first_use_a_l_time", System.currentTimeMillis());
                        putLongValue("xspk_u_first_use_a_l_time", System.currentTimeMillis());
                    } else if (lastUpdateInsVc != currentVc) {
                        // 版本变更更新
                        putLongValue("", currentVc);
                        // Upgrade: for example, a stored code of 12 with a current code of 15
                        // writes 15 as the new code and 12 into the last-last key, and refreshes
                        // only the update-time first-use value.
                        putLongValue("xspk_last_last_update_ins_vc", lastUpdateInsVc);
                        putLongValue("xspk_u_first_use_a_l_time", System.currentTimeMillis());
                    }

                    // 将 tags 列表持久化到缓存（仅首次写入）
                    List<String> tags = ReferrerStore.getTags();
                    // getTags throws a RuntimeException when no tags can be loaded; here that
                    // would end this thread before the ID and channel steps run. Tags are written
                    // only when their key is absent.
                    if (tags != null && !tags.isEmpty()
                            && tags != null && !tags.isEmpty()
                            && !ReferrerStore.hasCachedKey("")) {
                        // Joins the tags with commas without a trailing separator, for example
                        // ["a","b"] becomes "a,b".
                        StringBuilder tagsBuilder = new StringBuilder();
                        boolean isFirst = true;
                        for (String tag : tags) {
                            if (isFirst) {
                                isFirst = false;
                            } else {
                                tagsBuilder.append(",");
                            }
                            tagsBuilder.append(tag);
                        }
                        ReferrerStore.putCachedValue("", tagsBuilder.toString());
                    }

                    // 按条件预先读取或生成 ID
                    if (isTargetPackage()) {
                        // Target packages pre-create the ID only after the processed flag reads
                        // "1"; all other packages always do.
                        if ("1".equals(ReferrerStore.getCachedValue("", "0"))) {
                            ReferrerStore.getOrCreateId("");
                        }
                    } else {
                        ReferrerStore.getOrCreateId("");
                    }

                    // 若渠道号尚未持久化，则写入渠道提供者给出的渠道号
                    if (!ReferrerStore.hasCachedKey("")) {
                        String channelNo = ChannelProvider.getDefaultChannel();
                        ReferrerStore.persistValue(channelNo);
                    }
                }
            }
        }.start();
    }

    // ==================== 静态公开方法 ====================

    /**
     * 从默认缓存读取指定 key 对应的值。
     *
     * @param key          查询键
     * @param defaultValue 无缓存时的默认值
     * @return 缓存值（可能为 defaultValue）
     */
    public static String getCachedString(String key, String defaultValue) {
        // Reads the per-package default store rather than the main cache, and blocks until that
        // store's first load finishes.
        String cached = instance.getDefaultCache().getStringOrDefault(key, defaultValue);

        return cached;
    }

    /**
     * 把值写入缓存。
     *
     * @param key   键
     * @param value 待写入的值
     */
    public static void putCachedValue(String key, String value) {
        // The in-memory value changes at once; the file is written later by the store's delayed
        // backup.
        instance.getCache().putValue(key, value);
    }

    /**
     * 读取 referrer 列表（以逗号分隔的字符串存储）。
     *
     * @return referrer 字符串数组；若无存储则返回 {@code null}
     */
    public static String[] getReferrerList() {
        // A stored "a,b" gives ["a","b"]; a missing or empty value gives null rather than an empty
        // array.
        String stored = getCachedValue("xspk_referrer_list", null);
        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        return stored.split(",");
    }

    /**
     * 从缓存读取指定 key 对应的原始字符串值。
     *
     * @param key          查询键
     * @param defaultValue 无缓存时的默认值
     * @return 缓存值（可能为 defaultValue）
     */
    public static String getCachedValue(String key, String defaultValue) {
        // Blocks until the main cache has loaded its file at least once.
        return instance.getCache().getStringOrDefault(key, defaultValue);
    }

    /**
     * 以长整型读取指定 key 的持久化值。
     *
     * @param key          查询键
     * @param defaultValue 无缓存或解析失败时的默认值
     * @return 缓存值（可能为 defaultValue）
     */
    public static long getLongValue(String key, long defaultValue) {
        // 解析失败时返回 defaultValue
        String stored = getCachedValue(key, "");
        // For example, "42" gives 42, while a missing key (read as "") or "abc" fails to parse and
        // gives defaultValue.
        try {
            return Long.parseLong(stored);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    /**
     * 把一段长整型值以字符串形式持久化到缓存。
     *
     * @param key   键
     * @param value 待写入的长整型值
     */
    public static void putLongValue(String key, long value) {
        // Stored as decimal text, so getLongValue can parse it back.
        putCachedValue(key, String.valueOf(value));
    }

    /**
     * 获取渠道值：目标包名首次调用时尝试从默认缓存取值并保存，
     * 否则返回已保存的渠道或渠道提供者给出的值。
     *
     * @return 渠道字符串
     */
    public static String getOrLoadChannel() {
        // The flag stored under this key is "1" once the default store has been consulted; "0" is
        // the default when it has never been written.
        if (isTargetPackage()) {
            String loaded = getCachedValue("", "0");
            if ("1".equals(loaded)) {
                // 已处理过，直接返回已保存的渠道
                return getStoredOrLoadedChannel();
            }
            // 尝试从默认缓存取值
            String newChannel = getCachedString("", "");
            // A non-empty value from the default store is adopted as the channel and returned
            // directly.
            if (!TextUtils.isEmpty(newChannel)) {
                // 存入渠道字段并标记已处理
                persistValue(newChannel);
                putCachedValue("", "1");
                return newChannel;
            }
            // The flag is set even when nothing was found, so the default store is never consulted
            // again for this install.
            putCachedValue("", "1");
            return getStoredOrLoadedChannel();
        }
        return getStoredOrLoadedChannel();
    }

    /**
     * 将 referrer API 数据存入缓存。
     *
     * @param apiData   API 数据字符串
     * @param clickTime 点击时间
     * @param beginTime 开始时间
     */
    public static void saveReferrerApiData(String apiData, long clickTime, long beginTime) {
        // Each put cancels and reschedules the pending backup, so these three writes reach the
        // file together after the last one.
        putCachedValue("xspk_referrer_api_data", apiData);
        putLongValue("xspk_referrer_api_click_time", clickTime);
        putLongValue("xspk_referrer_api_begin_time", beginTime);
    }

    /**
     * 从缓存读取 referrer API 所需的 3 个字段。
     *
     * @return 包含 data / clickTime / beginTime 的 ReferrerApiData 对象；
     *         无存储时为 "" / 0 / 0
     */
    public static ReferrerApiData getReferrerApiData() {
        // Missing values come back as "" and 0, because getLongValue falls back to its default.
        String data     = getCachedValue("xspk_referrer_api_data", "");
        long clickTime  = getLongValue("xspk_referrer_api_click_time", 0L);
        long beginTime   = getLongValue("xspk_referrer_api_begin_time", 0L);
        return new ReferrerApiData(data, clickTime, beginTime);
    }

    /**
     * 读取「上上次更新」前的应用版本号。
     *
     * @return 存储值；若无则 0
     */
    public static long getLastLastUpdateTime() {
        return getLongValue("xspk_last_last_update_ins_vc", 0L);
    }

    /**
     * 判断缓存中是否已存有 referrer API 数据。
     *
     * @return true 若已存在
     */
    public static boolean hasReferrerApiData() {
        // True once the key exists, even when its stored value is empty.
        return hasCachedKey("xspk_referrer_api_data");
    }

    /**
     * 判断缓存中对应字段是否非空。
     *
     * @return true 若字段非空
     */
    public static boolean hasDefaultId() {
        // Unlike hasCachedKey, an existing key with an empty value counts as absent here.
        String cached = getCachedValue("", "");
        return !TextUtils.isEmpty(cached);
    }

    /**
     * 判断缓存中是否存在指定 key。
     *
     * @param key 查询键
     * @return true 若 containsKey(key)
     */
    public static boolean hasCachedKey(String key) {
        // Waits for the cache's load before checking, so a key that is in the file but not yet
        // read is still reported.
        return instance.getCache().containsKey(key);
    }

    /**
     * 读取已保存的 ID；为空时从 ID 文件读取或生成。
     *
     * @return ID 字符串
     */
    public static final String getOrCreateDefaultId() {
        // The stored value wins; only when it is empty does the ID file supply or create an ID.
        String stored = getCachedValue("", "");
        if (TextUtils.isEmpty(stored)) {
            stored = getOrCreateId("");
        }
        return stored;
    }

    /**
     * 从 ID 文件读取 ID，无则创建（随机数 + 版本号 + 时间戳 + 包名 CRC）。
     *
     * @param key 预设值（可选，空则随机生成）
     * @return ID 字符串
     */
    public static String getOrCreateId(String key) {
        // The ID comes from the file if present; otherwise key is written, or a generated ID when
        // key is empty.
        return instance.getIdFile().getOrCreateValue(key);
    }

    public static final String getStoredValue() {
        return getCachedValue("", "");
    }

    /**
     * Falls back to ChannelProvider whenever no channel value is stored or the stored one is
     * empty.
     */
    public static String getStoredOrLoadedChannel() {
        String stored = getStoredValue();
        // 已存在渠道来源则直接返回，否则从渠道提供者获取
        return TextUtils.isEmpty(stored) ? ChannelProvider.getDefaultChannel() : stored;
    }


    /**
     * 将非空渠道值持久化到缓存。
     *
     * @param channel 渠道号字符串
     */
    public static synchronized void persistValue(String channel) {
        // Synchronized on the class; empty or null channels are ignored, so an existing value is
        // never cleared this way.
        if (!TextUtils.isEmpty(channel)) {
            putCachedValue("", channel);
        }
    }

    /**
     * 将非空值持久化到缓存。
     *
     * @param value 待写入的值
     */
    public static final void persistNonEmptyValue(String value) {
        // Same empty check as persistValue, but not synchronized.
        if (!TextUtils.isEmpty(value)) {
            putCachedValue("", value);
        }
    }

    /**
     * 返回实例的缓存。
     *
     * @param store 实例
     * @return 缓存
     */
    public static ValueStore cacheOf(ReferrerStore store) {
        // Used by the constructor's thread only to trigger lazy creation of the cache.
        return store.getCache();
    }

    /**
     * 保存渠道来源。
     * @param channel 渠道值
     */
    public static void persistIfPresent(String channel) {
        // Empty or null values are skipped, so a stored channel is never overwritten with nothing.
        if (!TextUtils.isEmpty(channel)) {
            putCachedValue("", channel);
        }
    }

    /**
     * 获取渠道号：优先返回商店渠道值，否则返回从安装包解析出的渠道号。
     *
     * @param context Context
     * @return 渠道号字符串
     */
    public static String getChannel(Context context) {
        // The store channel takes priority when non-empty; otherwise the APK-derived channel is
        // used, loading it once if needed, and "" when nothing is found.
        String channelValue = channel;
        if (TextUtils.isEmpty(channelValue)) {
            // 尝试从安装包条目名中获取渠道值
            loadChannelAndTags(context);
            channelValue = channel;
            if (TextUtils.isEmpty(channelValue)) {
                channelValue = "";
            }
        }
        String finalChannel = getStoreChannel();
        return !TextUtils.isEmpty(finalChannel) ? finalChannel : channelValue;
    }

    /**
     * 获取商店渠道值；依据安装来源是否为 Google Play（com.android.vending）判断。
     *
     * @return 商店渠道字符串
     */
    public static String getStoreChannel() {
        if ("com.android.vending".equals(AppContextHolder.getInstallerPackageName())
                && "".equals(sentinel)) {
            return "";
        }
        return "";
    }

    /**
     * 读取长整型字段。
     *
     * @return 存储值；若无则 0
     */
    public static long getStoredLong() {
        return getLongValue("", 0L);
    }

    /**
     * 以 int 读取指定 key 的持久化值。
     *
     * @param key          查询键
     * @param defaultValue 无缓存或解析失败时的默认值
     * @return 缓存值
     */
    public static int getIntValue(String key, long defaultValue) {
        // The long is narrowed, so only the low 32 bits survive: 4294967297 becomes 1.
        return (int) getLongValue(key, defaultValue);
    }

    /**
     * 获取 tags 列表；内存中为空时从安装包重新解析，仍为空则抛出异常。
     *
     * @return tags 列表
     */
    public static List<String> getTags() {
        // Returns a copy so callers cannot change the shared list; the fast path avoids rescanning
        // once tags are loaded.
        synchronized (tags) {
            List<String> snapshot = new ArrayList<String>(tags);
            if (!snapshot.isEmpty()) {
                return snapshot;
            }
        }
        // Loads outside the tags lock, because loadChannelAndTags takes that lock itself to
        // replace the contents.
        loadChannelAndTags(AppContextHolder.getContext());
        synchronized (tags) {
            List<String> snapshot = new ArrayList<>(tags);
            if (snapshot.isEmpty()) {
                // An APK with no usable channel source makes every call here throw.
                throw new RuntimeException("Tags cannot be empty.");
            }
            return snapshot;
        }
    }

    /**
     * 判断当前包名是否属于目标包名集合。
     *
     * @return true 若属于
     */
    public static boolean isTargetPackage() {
        // Each comparison reads the package name again from the context.
        return packageNameB.equals(AppContextHolder.getContext().getPackageName())
                || packageNameD.equals(AppContextHolder.getContext().getPackageName())
                || packageNameA.equals(AppContextHolder.getContext().getPackageName())
                || packageNameC.equals(AppContextHolder.getContext().getPackageName());
    }

    /**
     * 获取渠道值：目标包名首次调用时尝试从默认缓存取值并保存，
     * 否则返回已保存的 ID 或新建 ID。
     *
     * @return 渠道字符串
     */
    public static String resolveChannel() {
        // Same flag logic as getOrLoadChannel, but it falls back to the stored or generated ID
        // instead of a channel.
        String channelStatus;
        if (isTargetPackage()) {
            channelStatus = getCachedValue("", "0");
            if ("1".equals(channelStatus)) {
                return getOrCreateDefaultId();
            }
            String newChannel = getCachedString("", "");
            if (!TextUtils.isEmpty(newChannel)) {
                persistIfPresent(newChannel);
                putCachedValue("", "1");
                return newChannel;
            }
            putCachedValue("", "1");
            return getOrCreateDefaultId();
        } else {
            return getOrCreateDefaultId();
        }
    }

    /**
     * 读取首次使用时间。
     *
     * @return 存储值；若无则 0
     */
    public static long getFirstUseTime() {
        return getLongValue("xspk_first_use_a_l_time", 0L);
    }


    /**
     * 按 "_" 拆分渠道来源字符串：第 2 段为渠道号，其后各段为 tags。
     *
     * @param context Context
     */
    public static void loadChannelAndTags(Context context) {
        String source = readChannelSource(context);
        if (TextUtils.isEmpty(source)) {
            return;
        }
        // For example, "x_ch1_t1_t2" sets channel "ch1" and tags [t1, t2]; a source with fewer
        // than three segments changes nothing.
        String[] split = source.split("_");
        if (split != null && split.length >= 3) {
            String channelStr = split[1];
            // An empty second segment, as in "x__t1", also leaves channel and tags untouched.
            if (TextUtils.isEmpty(channelStr)) {
                return;
            }
            channel = channelStr;
            ArrayList<String> tagList = new ArrayList<String>();
            for (int i = 2; i < split.length; i++) {
                tagList.add(split[i]);
            }
            // Replaces the tag list as a whole under its lock, so getTags never sees a half-filled
            // list.
            synchronized (tags) {
                tags.clear();
                tags.addAll(tagList);
            }
        }
    }

    /**
     * 读取渠道来源字符串。
     * 先读取内存中的值；
     * 若为空，则在 APK 中查找以指定前缀开头的条目名；
     * 仍为空时使用默认值。
     *
     * @param context Context
     * @return 渠道来源字符串（可能为空）
     */
    public static String readChannelSource(Context context) {
        String source = sourceChannel;
        if (TextUtils.isEmpty(source)) {
            String prefix = ByteStringDecoder.decode(new byte[]{});
            // Scans the installed APK's entry names for the first one that starts with the decoded
            // prefix.
            source = findZipEntryName(context.getApplicationInfo().sourceDir, prefix);
        }
        if (TextUtils.isEmpty(source)) {
            // Falls back to a decoded built-in source when neither memory nor the APK provides
            // one.
            source = ByteStringDecoder.decode(new byte[]{});
        }
        // Cached even when empty, so an empty result causes another APK scan on the next call.
        sourceChannel = source;
        return source;
    }

    /**
     * 从 APK ZIP 包中找出以指定前缀开头的条目名。
     *
     * @param apkPath APK 路径
     * @param prefix  目标前缀
     * @return 匹配的 entry 名称；未找到返回 ""
     */
    public static String findZipEntryName(String apkPath, String prefix) {
        // An empty prefix would match every entry, so the method returns "" without opening the
        // file.
        if (TextUtils.isEmpty(prefix)) {
            return "";
        }
        ZipFile zipFile = null;
        try {
            // Returns the first match in the ZIP's entry order; any failure while opening or
            // reading gives "".
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry == null) {
                    continue;
                }
                String name = entry.getName();
                if (name.startsWith(prefix)) {
                    return name;
                }
            }
        } catch (Exception ignored) {
            // 解析失败返回空
        } finally {
            // The ZIP is closed on every path, including the early return of a match.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        return "";
    }

    /**
     * 获取缓存
     */
    public final ValueStore getCache() {
        // Double-checked lazy creation; cache is volatile, so the unlocked read is only used once
        // the store is fully built.
        if (cache == null) {
            synchronized (this) {
                if (cache == null) {
                    File spDir = getSpDir();
                    if (!spDir.isDirectory()) {
                        spDir.mkdirs();
                    }
                    // The file name is the decimal CRC32 of the package name plus a suffix, so
                    // each package gets its own stable name.
                    String roclinfo = AppContextHolder.getContext().getPackageName() + "roclinfo";
                    CRC32 crc32 = new CRC32();
                    byte[] bytes = roclinfo.getBytes();
                    crc32.update(bytes, 0, bytes.length);
                    long value = crc32.getValue();
                    File file = new File(spDir, "" + value);
                    // A failure to create the file is ignored; the store is still built, and its
                    // load then fails, leaving an empty map.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    cache = new ValueStore(file);
                }
            }
        }
        return cache;
    }

    // ---------- spDir ----------

    /**
     * 获取持久化目录
     */
    public final File getSpDir() {
        // Lazily picks the directory that holds the main cache and the ID files.
        if (spDir == null) {
            synchronized (this) {
                if (spDir == null) {
                    String roclsp = AppContextHolder.getContext().getPackageName() + "roclsp";
                    CRC32 crc32 = new CRC32();
                    byte[] bytes = roclsp.getBytes();
                    crc32.update(bytes, 0, bytes.length);
                    long value = crc32.getValue();
                    File dir = AppContextHolder.getStorageDir(false);
                    File spDir = new File(dir, "" + value);
                    // When the directory cannot be created, for example because a plain file has
                    // that name, that file is deleted and a fixed-name directory is used instead.
                    if (!spDir.exists()) {
                        spDir.mkdirs();
                    }
                    if (!spDir.isDirectory()) {
                        spDir.delete();
                        spDir = new File(dir, "roclsp");
                        spDir.mkdirs();
                    }
                    // Published only after the directory exists, so other threads never get a
                    // half-prepared path.
                    ReferrerStore.this.spDir = spDir;
                }
            }
        }
        return spDir;
    }

    // ---------- packageDir ----------

    /**
     * 获取默认包缓存目录
     */
    public final File getPackageDir() {
        // The directory is named by the CRC32 of the bare package name, with the same fallback to
        // a fixed name as getSpDir.
        if (packageDir == null) {
            synchronized (this) {
                if (packageDir == null) {
                    String packageName = AppContextHolder.getContext().getPackageName() + "";
                    CRC32 crc32 = new CRC32();
                    byte[] bytes2 = packageName.getBytes();
                    crc32.update(bytes2, 0, bytes2.length);
                    long value2 = crc32.getValue();
                    File file2 = AppContextHolder.getStorageDir(false);
                    File file3 = new File(file2, value2 + "");
                    if (!file3.exists()) {
                        file3.mkdirs();
                    }
                    if (!file3.isDirectory()) {
                        file3.delete();
                        file3 = new File(file2, "");
                        file3.mkdirs();
                    }
                    packageDir = file3;
                }
            }
        }
        return packageDir;
    }

    // ---------- defaultCache ----------

    /**
     * 获取默认包缓存
     */
    public final ValueStore getDefaultCache() {
        if (defaultCache == null) {
            synchronized (this) {
                if (defaultCache == null) {
                    // The file below uses the same CRC32 of the bare package name as
                    // getPackageDir, so it sits at a path such as 123/123 inside the storage
                    // directory.
                    File dir = ReferrerStore.this.getPackageDir();
                    if (!dir.isDirectory()) {
                        dir.mkdirs();
                    }
                    ValueStore defaultCache;
                    String packageName = AppContextHolder.getContext().getPackageName() + "";
                    CRC32 crc32 = new CRC32();
                    byte[] bytes = packageName.getBytes();
                    crc32.update(bytes, 0, bytes.length);
                    long value = crc32.getValue();
                    File file = new File(dir, "" + value);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    // Built into a local first and assigned to the field only when complete,
                    // keeping the unlocked null check safe.
                    defaultCache = new ValueStore(file);
                    ReferrerStore.this.defaultCache = defaultCache;
                }
            }
        }
        return defaultCache;
    }

    // ---------- idFile ----------

    /**
     * 获取 ID 文件
     */
    public final IdFile getIdFile() {
        // Only builds the IdFile object; the file is created on disk by the first write in
        // getOrCreateValue.
        if (idFile == null) {
            synchronized (this) {
                if (idFile == null) {
                    File dir = ReferrerStore.this.getSpDir();
                    if (!dir.isDirectory()) {
                        dir.mkdirs();
                    }
                    String packageName = AppContextHolder.getContext().getPackageName() + "roclcid";
                    CRC32 crc32 = new CRC32();
                    byte[] bytes = packageName.getBytes();
                    crc32.update(bytes, 0, bytes.length);
                    long value = crc32.getValue();
                    File file = new File(dir, "" + value);
                    ReferrerStore.this.idFile = new IdFile(file);
                }
            }
        }
        return idFile;
    }

    public static void getOrCreateDefaultIdSentinel() {
    }

    /**
     * 写入正的长整型字段。
     *
     * @param channel 待写入的值
     */
    public static void saveDefaultLong(long channel) {
        // Non-positive values such as 0 or -1 are ignored, so the stored value is never reset to 0
        // this way.
        if (channel > 0) {
            putLongValue("", channel);
        }
    }

    // ==================== 内部类 ====================

    /**
     * 持久化键值缓存；内存 HashMap + 延迟写回，
     * 继承 FileObserver 监听文件变化后重新加载。
     */
    public static class ValueStore extends FileObserver {

        // ---- 字段 ----
        public final File file;
        /**
         * Guards values, history and loaded, and also serves as the wait/notify monitor between
         * loadFile and awaitLoaded.
         */
        public final Object lock       = new Object();
        /**
         * Not final because loadFile swaps in a freshly read map instead of filling the existing
         * one.
         */
        public Map<String, String>     values;
        /**
         * For each key, collects every value it held before a put, recording the marker string
         * when there was none.
         */
        public Map<String, Set<String>> history;

        /**
         * False while a load is running; containsKey and getStringOrDefault block until it turns
         * true.
         */
        public boolean loaded = false;

        // Handler 消息码
        private static final int MSG_BACKUP = 1200;
        private static final int MSG_RELOAD = 1201;

        public final Handler handler;

        public ValueStore(File file) {
            // Watches the file for content changes, attribute changes, files moved into place and
            // creation.
            super(file.getAbsolutePath(), MODIFY | ATTRIB | MOVED_TO | CREATE);
            this.file = file;
            this.values  = new HashMap<String, String>(10);
            this.history = new HashMap<String, Set<String>>(10);
            // Backup and reload messages run on the main looper, or on a fallback HandlerThread
            // when that looper is not available.
            this.handler = new Handler(getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_BACKUP:
                            startBackup(ValueStore.this);
                            break;
                        case MSG_RELOAD:
                            reload(ValueStore.this);
                            break;
                    }
                }
            };
            // Loading starts before watching, so reads block from the start and later file changes
            // schedule reloads.
            startLoading();
            startWatching();
        }

        // ---- 运行时入口 ----

        public boolean containsKey(String key) {
            // Blocks until a load has finished, then answers under the lock.
            awaitLoaded();
            synchronized (lock) {
                return values.containsKey(key);
            }
        }

        /**
         * A key stored with a null value also returns defaultValue.
         */
        public String getStringOrDefault(String key, String defaultValue) {
            awaitLoaded();
            synchronized (lock) {
                String val = values.get(key);
                return val != null ? val : defaultValue;
            }
        }

        /**
         * Does not wait for the load; when loadFile later reads a non-empty file, it replaces the
         * whole map with the file's contents.
         */
        public void putValue(String key, String value) {
            synchronized (lock) {
                Set<String> oldSet = history.get(key);
                if (oldSet == null) {
                    oldSet = new HashSet<String>(4);
                    history.put(key, oldSet);
                }
                String oldVal = values.remove(key);
                // A key with no earlier value is recorded with a marker string, so the history
                // still shows that the key was new.
                oldSet.add(oldVal != null ? oldVal : "$#null#$");
                values.put(key, value);
            }
            // Drops any pending reload so an older file does not overwrite the new value, then
            // restarts the 1.5 s backup timer, so a burst of puts causes one backup.
            handler.removeMessages(MSG_RELOAD);
            handler.removeMessages(MSG_BACKUP);
            handler.sendEmptyMessageDelayed(MSG_BACKUP, 1500L);
        }

        // ---- FileObserver ----

        @Override
        public void onEvent(int event, String path) {
            // The low 12 bits hold the event type; 2, 4, 128 and 256 are FileObserver's MODIFY,
            // ATTRIB, MOVED_TO and CREATE.
            int eventType = event & 0xFFF;
            boolean isWriteOrDelete = eventType == 2
                    || eventType == 4
                    || eventType == 128
                    || eventType == 256;
            if (isWriteOrDelete) {
                // 延迟重新加载，避免文件写入竞争
                long delay = (System.currentTimeMillis() % 1001L) + 2000L;
                handler.removeMessages(MSG_RELOAD);
                handler.sendEmptyMessageDelayed(MSG_RELOAD, delay);
            }
        }

        // ---- 辅助 ----

        public static void loadFile(ValueStore store) {
            // Each line is a key, the two characters "\":", then the value; for example abc":xyz
            // gives key abc and value xyz. Lines without the separator are skipped.
            BufferedReader reader = null;
            HashMap<String, String> fileMap = new HashMap<String, String>(10);
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(store.file)));
                String line;
                while ((line = reader.readLine()) != null) {
                    int sepIndex = line.indexOf("\":");
                    if (sepIndex >= 0) {
                        String key   = line.substring(0, sepIndex);
                        String value = line.substring(sepIndex + 2, line.length());
                        fileMap.put(key, value);
                    }
                }
            } catch (Exception e) {
                // Any read error discards everything read so far, so a partly read file never
                // replaces the current values.
                fileMap.clear();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            // An empty result, from a missing, empty or unreadable file, keeps the values already
            // in memory.
            if (fileMap.size() > 0) {
                synchronized (store.lock) {
                    store.values.clear();
                    store.values = fileMap;
                }
            }
            // Set and signalled even after a failure, so awaitLoaded never waits forever.
            synchronized (store.lock) {
                store.loaded = true;
                store.lock.notifyAll();
            }
        }

        /**
         * Resets loaded first so that reads made during a reload wait for it to finish.
         */
        public final void startLoading() {
            synchronized (lock) {
                loaded = false;
            }
            new Thread("arrf_0l") {
                @Override
                public void run() {
                    ValueStore.loadFile(ValueStore.this);
                }
            }.start();
        }

        /**
         * Runs on the handler's looper when the debounced backup message fires, and starts a new
         * BackupThread for this store each time.
         */
        public static void startBackup(final ValueStore store) {
            new BackupThread(store,"arrf-0w").start();
        }

        /**
         * Runs when the delayed reload message fires after a file change.
         */
        public static void reload(ValueStore store) {
            store.startLoading();
        }

        /**
         * An interrupt is swallowed and the wait resumes, so this returns only once loaded is
         * true.
         */
        public final void awaitLoaded() {
            synchronized (lock) {
                while (!loaded) {
                    try {
                        lock.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }

        /**
         * When the Handler or Looper classes cannot be found, it pauses 200 ms before asking for
         * the main looper.
         */
        public final Looper getLooper() {
            try {
                Class.forName("android.os.Handler");
                Class.forName("android.os.Looper");
            } catch (Throwable ignored) {
                // 核心类尚未加载完毕，先稍等片刻
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException ignored2) {
                }
            }
            Looper looper;
            try {
                looper = Looper.getMainLooper();
            } catch (Throwable ignored) {
                // 无法获取主线程 Looper 时改用后台线程
                HandlerThread handlerThread = new HandlerThread("");
                handlerThread.start();
                looper = handlerThread.getLooper();
            }
            return looper;
        }
    }

    /**
     * 单行 ID 文件。
     * 支持随机生成 32 位 ID，并借助文件锁保证多进程下只写入一次。
     */
    public static class IdFile {
        public final File file;
        /**
         * Starts empty, so the first getOrCreateValue call goes to the file.
         */
        public volatile String cachedValue = "";

        public IdFile(File file) {
            this.file = file;
        }

        /**
         * 将 ID 写入文件（覆盖原内容）。
         *
         * @param value ID 字符串
         */
        public final void writeToFile(String value) {
            // Replaces the whole file with the value, with no line break; write errors are
            // swallowed.
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(file));
                bos.write(value.getBytes());
                bos.flush();
            } catch (Exception ignored) {
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        /**
         * 获取或创建 ID。
         * <p>
         * 依次查内存缓存、文件内容，仍为空时在进程内锁与文件锁（{@code FileLock}）保护下
         * 写入新值，确保跨进程只写一次。
         *
         * @param key 预设值（可选，空则随机生成）
         * @return ID
         */
        public String getOrCreateValue(String key) {
            // Fast path without any lock once an ID is known in memory.
            if (TextUtils.isEmpty(cachedValue)) {
                cachedValue = readFromFile();
                if (TextUtils.isEmpty(cachedValue)) {
                    // The lock on this IdFile serializes threads within one process; the file lock
                    // below covers other processes.
                    synchronized (this) {
                        if (TextUtils.isEmpty(cachedValue)) {
                            // A caller-supplied key is used as the new ID; only an empty one is
                            // replaced by a generated ID.
                            if (TextUtils.isEmpty(key)) {
                                key = generateId();
                            }
                            // 跨进程文件锁：保证多进程竞争生成时只写一次
                            FileLock fileLock = null;
                            RandomAccessFile raf = null;
                            try {
                                raf = new RandomAccessFile(new File(file.getAbsolutePath() + ""), "");
                                // Blocks until no other process holds a lock on the file.
                                fileLock = raf.getChannel().lock();
                                // Reread under the lock: when another process wrote an ID in the
                                // meantime, that ID is adopted and nothing is written.
                                String fileValue = readFromFile();
                                if (!TextUtils.isEmpty(fileValue)) {
                                    // 已有其他进程写入，使用文件中的值
                                    key = fileValue;
                                } else {
                                    // 写入新值
                                    writeToFile(key);
                                }
                            } catch (Exception ignored) {
                                // 加锁失败时不加锁完成读取或写入
                                String fileValue = readFromFile();
                                if (!TextUtils.isEmpty(fileValue)) {
                                    key = fileValue;
                                } else {
                                    writeToFile(key);
                                }
                            } finally {
                                if (fileLock != null) {
                                    try {
                                        fileLock.release();
                                    } catch (Exception ignored) {
                                    }
                                }
                                if (raf != null) {
                                    try {
                                        raf.close();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            // Caches whichever value won, the file's existing ID or the newly
                            // written one.
                            cachedValue = key;
                        }
                    }
                }
            }
            return cachedValue;
        }

        /**
         * 从文件第一行读取值。
         *
         * @return 文件首行；读取失败返回 ""
         */
        public final String readFromFile() {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                // readLine returns null for an empty file, and TextUtils.isEmpty treats that null
                // as empty in getOrCreateValue.
                String line = reader.readLine();
                return line;
            } catch (Exception ignored) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            // A missing or unreadable file gives "", which makes getOrCreateValue create an ID.
            return "";
        }

        /**
         * 生成 32 位 ID：随机数 + 版本号 + 时间戳 + 包名 CRC32，不足时用时间戳补齐。
         *
         * @return 32 位 ID 字符串
         */
        public final String generateId() {
            StringBuilder builder = new StringBuilder(128);
            SecureRandom random = new SecureRandom();
            // Six random bytes form a 48-bit value, which takes at most 10 base-36 characters.
            byte[] randomBytes = new byte[6];
            random.nextBytes(randomBytes);
            long randomVal = 0;
            for (byte b : randomBytes) {
                // Masking with 0xFF stops negative bytes from sign-extending over the bits already
                // shifted in.
                randomVal = (randomVal << 8) | (b & 0xFF);
            }
            // 前 10 位随机字符串（base-36）
            String randomStr = Long.toString(randomVal, 36) + "1111111111";
            // Padding with ten "1" characters guarantees 10 characters even for short values; a
            // value of 35 gives "z111111111".
            String first10   = randomStr.substring(0, 10);
            builder.append(first10);
            builder.append("11");

            // 版本号 base-36 末 3 位
            String versionPart = "111" + Long.toString(AppContextHolder.getVersionCode(), 36);
            int ver2 = versionPart.length();
            String versionLast3 = versionPart.substring(ver2 - 3, ver2);
            builder.append(versionLast3);

            // 当前时间戳 base-36
            long timestamp = System.currentTimeMillis();
            String timeStr = Long.toString(timestamp, 36);
            // The length of the base-36 timestamp depends on its value, so the total length has to
            // be adjusted at the end.
            builder.append(timeStr);

            // 包名 CRC32 的 base-36
            String packageName = AppContextHolder.getContext().getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                packageName = "";
            }
            CRC32 crc32 = new CRC32();
            byte[] pkgBytes = packageName.getBytes();
            crc32.update(pkgBytes, 0, pkgBytes.length);
            long crcValue = crc32.getValue();
            // A CRC32 value in base 36 takes at most 7 characters, since 4294967295 is below 36 to
            // the 7th power.
            String crcStr = Long.toString(crcValue, 36);
            builder.append(crcStr);

            // 确保总长度恰好 32 位（不足时用时间戳尾部补齐，超出时截断）
            int currentLen = builder.length();
            if (currentLen < 32) {
                String filler = "1111111111111111" + timestamp;
                int fillLen = filler.length();
                // Takes the last 32 - currentLen characters of the filler; with currentLen 30,
                // these are the last two decimal digits of the timestamp.
                String pad = filler.substring(fillLen - 32 + currentLen, fillLen);
                builder.append(pad);
            } else if (currentLen > 32) {
                // Longer results are cut to the first 32 characters, so the CRC tail is what gets
                // lost.
                builder.delete(32, currentLen);
            }

            return builder.toString();
        }
    }

    /**
     * referrer API 数据：data、clickTime、beginTime。
     */
    public static class ReferrerApiData {
        /** API 数据字符串 */
        public final String data;
        /** 点击时间 */
        public final long clickTime;
        /** 开始时间 */
        public final long beginTime;

        /**
         * An immutable holder for the three values read back by getReferrerApiData.
         */
        public ReferrerApiData(String data, long clickTime, long beginTime) {
            this.data = data;
            this.clickTime = clickTime;
            this.beginTime = beginTime;
        }
    }
}
