/*
 * Reads typed configuration values by key, checking an override first (getOverride), then the
 * local ConfigLoader store, then Firebase Remote Config, and finally the caller's default. Lookup
 * exceptions are caught and ignored, so each getter returns a value instead of throwing.
 */
package sdk.client.core.config;

import sdk.client.core.store.ConfigLoader;
import ads.init.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class BaseConfig {

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    protected Context context;

    /**
     * Because getOverride returns null, the result is the ConfigLoader value, else the Firebase
     * value, else defaultValue. Firebase is asked only when the store returns null, so a stored ""
     * skips Firebase and then ends as defaultValue.
     */
    public String getStringWithDefault(String key, String defaultValue) {
        String str = getOverride(key);
        String byConfig = null;
        try {
            byConfig = ConfigLoader.getString(key);
            if (byConfig == null) {
                byConfig = FirebaseRemoteConfig.getInstance().getString(key);
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(str)) {
            if (TextUtils.isEmpty(byConfig)) {
                str = defaultValue;
            } else {
                str = byConfig;
            }
        }
        return str;
    }

    /**
     * Unlike the other getters, this one asks only Firebase and not ConfigLoader; if that call
     * throws, z keeps the caller's default.
     */
    public boolean getBoolean(String str, boolean z) {
        String str2 = getOverride(str);
        try {
            z = FirebaseRemoteConfig.getInstance().getBoolean(str);
        } catch (Exception exception) {
        }
        if (TextUtils.isEmpty(str2)) {
            return z;
        }
        return Boolean.parseBoolean(str2);
    }

    public String getString(String str) {
        return getStringWithDefault(str, "");
    }

    /**
     * A stored or remote 0.0 counts as unset: with d = 2.5 and a remote 0.0 the method returns
     * 2.5. A non-numeric override would also end in d through the catch.
     */
    public double getDouble(String str, double d) {
        String str2 = getOverride(str);
        Double valueOf = null;
        try {
            valueOf = ConfigLoader.getDouble(str);
            if (valueOf == null) {
                valueOf = FirebaseRemoteConfig.getInstance().getDouble(str);
            }
        } catch (Exception e) {
        }
        try {
            if (!TextUtils.isEmpty(str2)) {
                return Double.parseDouble(str2);
            }
            if (valueOf == null || valueOf.doubleValue() == 0.0d) {
                return d;
            }
            return valueOf.doubleValue();
        } catch (Exception e) {
            return d;
        }
    }

    /**
     * Same chain as getDouble, where 0 from either source means use j, so getLong("k", 5) with a
     * stored 0 returns 5.
     */
    public long getLong(String str, long j) {
        String str2 = getOverride(str);
        Long valueOf = null;
        try {
            valueOf = ConfigLoader.getLong(str);
            if (valueOf == null) {
                valueOf = FirebaseRemoteConfig.getInstance().getLong(str);
            }
        } catch (Exception e) {
        }
        try {
            if (!TextUtils.isEmpty(str2)) {
                return Long.parseLong(str2);
            }
            if (valueOf == null || valueOf.longValue() == 0) {
                return j;
            }
            return valueOf.longValue();
        } catch (Exception e) {
            return j;
        }
    }

    // Always null, so the stored and remote values decide.
    private String getOverride(String str) {
        return null;
    }
}
