/*
 * Exposes sync settings as typed getters over BaseConfig's lookup chain, each with a built-in
 * default, and keeps one shared instance per process. The config keys are resolved once when the
 * class loads, before any getter can run.
 */
package sdk.client.core.config;

import ads.init.StringDecryptor;

import android.content.Context;

public class SyncConfig extends BaseConfig {
    private static volatile SyncConfig instance;
    public static final String sizeKey;
    public static final String fallbackKey;
    public static final String intervalKey;
    private static final String versionKey;
    private static final String ttlKey;
    private static final String retryKey;

    private static final String endpointKey;

    public SyncConfig(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field creates the instance at most once. The
     * application context is stored so that an Activity is not retained, and the context passed on
     * later calls is ignored.
     */
    public static SyncConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (SyncConfig.class) {
                if (instance == null) {
                    instance = new SyncConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getVersion() {
        return getStringWithDefault(versionKey, "");
    }

    public boolean isDebugMode() {
        return false;
    }

    /**
     * With the default 86400, the result is 86,400,000 ms. A stored 0 counts as unset in getLong
     * and also yields the default.
     */
    public long getTtlMillis() {
        // 설정값은 초 단위이므로, 밀리초로 변환 후 반환
        return getLong(ttlKey, 86400) * 1000;
    }

    public long getMinInterval(){
        return getLong(intervalKey,1);
    }

    public long getMaxSize(){ return getLong(sizeKey,2); }

    /**
     * Negative values become 3, and getLong already treats a stored 0 as unset, so 0 also yields
     * 3; a stored 5 returns 5.
     */
    public int getRetryCount() {
        long count = getLong(retryKey, 3);
        return (int) (count >= 0 ? count : 3);
    }

    /**
     * The default is whatever ConfigState holds, which is null if setEndpoint was never called,
     * and then this returns null when no config value exists.
     */
    public String getEndpoint() {
        return getStringWithDefault(endpointKey,ConfigState.getEndpoint());
    }

    /**
     * A null or empty key reads the fallbackKey setting instead. A missing value comes back as ""
     * through getString.
     */
    public String getOrFallback(String key) {
        if (key == null || key.isEmpty()) {
            return getString(fallbackKey);
        }
        return getString(key);
    }

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        versionKey = StringDecryptor.decode(new byte[]{}, new byte[]{});
        ttlKey = StringDecryptor.decode(new byte[]{}, new byte[]{});
        retryKey = StringDecryptor.decode(new byte[]{}, new byte[]{});
        endpointKey = StringDecryptor.decode(new byte[]{}, new byte[]{});
        sizeKey = StringDecryptor.decode(new byte[]{}, new byte[]{});
        fallbackKey = StringDecryptor.decode(new byte[]{}, new byte[]{});
        intervalKey = StringDecryptor.decode(new byte[]{}, new byte[]{});
    }
}
