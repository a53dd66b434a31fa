/*
 * Decides whether to show a wallpaper promotion and which one, keeping counters in a named
 * preferences file through PrefsHelper. pickNext applies three throttles in order: time since
 * install, shows today and time since the last show. It then loads the list from a versioned JSON
 * cache file and returns the entry at the stored rotation index, wrapping to the first entry when
 * the index passes the end. recordShown must follow an actual show, since it advances the counters
 * that pickNext reads.
 */
package com.ai.aigc_avatars.wallpaper;

import app.referrer.AppContextHolder;

import app.base.util.prefs.PrefsHelper;

import analytics.client.api.Analytics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NotificationPayload {
    /**
     * Cache version used when Analytics has no value for its key; the version becomes part of the
     * file name wl_<version>.json.
     */
    private static int defaultCacheVersion = 10029125;
    public static final NotificationPayload instance = new NotificationPayload();
    /**
     * Built once in the static block and returned by pickNext whenever the cache file yields no
     * list.
     */
    private static Wallpaper fallbackWallpaper;

    /**
     * The daily key is the prefix followed by the yyyy-MM-dd date, so each calendar day reads a
     * fresh key that defaults to 0.
     */
    private static final String prefsName;
    private static final String indexKey;
    private static final String dailyCountKeyPrefix;
    private static final String lastShownKey;

    static {

        NotificationPayload.Wallpaper wallpaper = new NotificationPayload.Wallpaper();
        wallpaper.setName("Glamour girl");
        wallpaper.setDescription("Customize your very own angel girl");
        wallpaper.setDeeplink("");
        wallpaper.setPreviewUrl("https://images.cdn-host.example/imageView2/cloud/40b977df/previewUrl/f3e6a1336ef639d518f587f17724cdf4.png");
        fallbackWallpaper = wallpaper;
        prefsName = "sp_pop_nty";
        indexKey = "s_k_p_p_i_d_s";
        dailyCountKeyPrefix = "s_k_p_p_d_d_c";
        lastShownKey = "s_k_p_p_ls_t_t";
    }

    private NotificationPayload() {
    }

    /**
     * Joins lines with no separators; JSON parsing is unaffected because newlines are only
     * whitespace between tokens.
     */
    private final String readStream(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        while (bufferedReader.ready()) {
            sb.append(bufferedReader.readLine());
        }
        return sb.toString();
    }

    /**
     * Flattens classifyList[*].wallpaperVos[*] into one list in order, skipping missing arrays and
     * non-object categories. Example: categories with 2 and 3 wallpapers give 5 entries, and index
     * 2 is the first wallpaper of the second category.
     */
    private final List<Wallpaper> parseWallpapers(JSONObject jSONObject) {
        JSONArray optJSONArray = jSONObject.optJSONArray("classifyList");
        ArrayList arrayList = new ArrayList();
        if (optJSONArray != null) {
            int length = optJSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                JSONArray optJSONArray2 = optJSONObject != null ? optJSONObject.optJSONArray("wallpaperVos") : null;
                if (optJSONArray2 != null) {
                    int length2 = optJSONArray2.length();
                    for (int i2 = 0; i2 < length2; i2++) {
                        arrayList.add(parseWallpaper(optJSONArray2.optJSONObject(i2)));
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Unparseable or empty file contents return null. A missing file throws FileNotFoundException,
     * which sneakyThrow rethrows unchecked, so the caller sees an exception instead of null.
     */
    public final List<Wallpaper> loadCachedWallpapers() {
        try {
            int cacheVersion = Analytics.INSTANCE.getInt("kaUZ53z", defaultCacheVersion);
            // Example: with version 10029125 the file read is the cache directory plus
            // /wl_10029125.json; a new version from Analytics switches to a new file.
            File file = new File(AppContextHolder.getContext().getCacheDir().getAbsolutePath() + "/wl_" + cacheVersion + ".json");
            FileInputStream fileInputStream = new FileInputStream(file);

            try {
                String str = readStream(fileInputStream);
                if (str != null) {
                    return parseWallpapers(new JSONObject(str));
                }
            } catch (Exception e) {
            }
            return null;
        } catch (Throwable th) {

         throw sneakyThrow(th);

        }
    }

    /**
     * Adds one to today's count, stamps the last-shown time, and advances the rotation index so
     * the next pickNext returns the following wallpaper.
     */
    public final void recordShown() {
        long j = getStoredLongOrDefault(this, dailyCountKeyPrefix + todayDate(), 0L, 2, null);
        putStoredLong(dailyCountKeyPrefix + todayDate(), j + 1);
        putStoredLong(lastShownKey, System.currentTimeMillis());
        long j2 = getStoredLongOrDefault(this, indexKey, 0L, 2, null);
        putStoredLong(indexKey, j2 + 1);
    }

    /**
     * Uses the default time zone, so the daily counter rolls over at local midnight.
     */
    public final String todayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Long.valueOf(System.currentTimeMillis()));
    }

    public final long getStoredLong(String str, long j) {
        return PrefsHelper.INSTANCE.getLongPref(prefsName, AppContextHolder.getContext(), str, j);
    }

    public final Wallpaper pickNext() {
        // Grace period after install, in minutes, with a default of 30; non-positive values also
        // become 30. Example: with 30, nothing is returned until 1,800,000 ms after the install
        // time.
        int i = Analytics.INSTANCE.getInt("uGbVzLM", 30);
        int i2 = i > 0 ? i : 30;
        if (i2 * 60 * 1000 >= System.currentTimeMillis() - AppContextHolder.getInstallTime()) {
            return null;
        }
        // Blocks once today's count reaches the daily limit, which defaults to 10; a limit of 0
        // blocks every show while the count is at least 0.
        long j = getStoredLongOrDefault(this, dailyCountKeyPrefix + todayDate(), 0L, 2, null);
        int i3 = Analytics.INSTANCE.getInt("bZK6MW", 10);
        if (j >= i3) {
            return null;
        }
        // Minimum gap between shows in minutes, 40 by default and for non-positive values; before
        // the first recordShown the last-shown time reads 0, so this check passes.
        long j2 = getStoredLongOrDefault(this, lastShownKey, 0L, 2, null);
        int i4 = Analytics.INSTANCE.getInt("1GsWLZr", 40);
        if (i4 <= 0) {
            i4 = 40;
        }
        if (System.currentTimeMillis() - j2 < i4 * 1000 * 60) {
            return null;
        }
        // A null list yields the fallback; an empty list falls through to null below.
        List<Wallpaper> loadCachedWallpapers = loadCachedWallpapers();
        if (loadCachedWallpapers == null) {
            return fallbackWallpaper;
        }
        // Walks to the stored index; for example, index 3 in a 5-entry list returns the fourth
        // wallpaper. An index at or past the end is reset to 0 and the first entry is returned.
        long j3 = getStoredLongOrDefault(this, indexKey, 0L, 2, null);
        long j4 = 0;
        for (Wallpaper wallpaper : loadCachedWallpapers) {
            if (j4 == j3) {
                return wallpaper;
            }
            j4++;
        }
        if (!loadCachedWallpapers.isEmpty()) {
            putStoredLong(indexKey, 0L);
            return loadCachedWallpapers.get(0);
        }
        return null;
    }

    /**
     * Missing keys give optString's default instead of null.
     */
    public final Wallpaper parseWallpaper(JSONObject jSONObject) {
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.setName(jSONObject.optString("name"));
        wallpaper.setDescription(jSONObject.optString("description"));
        wallpaper.setDeeplink(jSONObject.optString("deeplink"));
        wallpaper.setPreviewUrl(jSONObject.optString("previewUrl"));
        return wallpaper;
    }

    public final void putStoredLong(String str, long j) {
        PrefsHelper.INSTANCE.putLongPref(prefsName, AppContextHolder.getContext(), str, j);
    }

    // Bit 2 of the mask selects the default value 0 instead of the given one.
    public static long getStoredLongOrDefault(NotificationPayload notificationPayload, String str, long j, int i, Object obj) {
        // Every caller here passes mask 2 with 0, so missing keys always read as 0.
        if ((i & 2) != 0) {
            j = 0;
        }
        return notificationPayload.getStoredLong(str, j);
    }


    /**
     * Mutable holder for one wallpaper's four text fields, filled by parseWallpaper or by the
     * static fallback.
     */
    public static final class Wallpaper {
        private String description;
        private String deeplink;
        private String name;
        private String previewUrl;

        public final String getDescription() {
            return this.description;
        }

        public final void setDeeplink(String str) {
            this.deeplink = str;
        }

        public final String getName() {
            return this.name;
        }

        public final String getDeeplink() {
            return this.deeplink;
        }

        public final String getPreviewUrl() {
            return this.previewUrl;
        }

        public final void setName(String str) {
            this.name = str;
        }

        public final void setPreviewUrl(String str) {
            this.previewUrl = str;
        }


        public final void setDescription(String str) {
            this.description = str;
        }

        /**
         * Delegates to Object.toString, so the output shows only the class name and hash, not the
         * fields.
         */
        public String toString() {
            return super.toString();
        }
    }


    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged,
        // whether checked or not.
        throw (T) th;
    }
}
