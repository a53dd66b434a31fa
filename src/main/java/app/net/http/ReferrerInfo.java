package app.net.http;

import app.referrer.AppContextHolder;
import app.referrer.ReferrerStore;

import android.text.TextUtils;

import java.util.List;

/**
 * Exposes referrer and channel values from ReferrerStore and AppContextHolder through static
 * getters, most of which forward one call.
 */
public final class ReferrerInfo {


    public static String getDeviceId() {
        return ReferrerStore.resolveChannel();
    }


    public static long getStartTime() {
        return ReferrerStore.getFirstUseTime();
    }

    /**
     * True when the last update time is zero or equals AppContextHolder.getOrCreateDefaultId, and
     * either case counts as no value.
     */
    public static boolean hasNoValue() {
        long elapsedTime = getElapsedTime();
        return elapsedTime == 0L || elapsedTime == AppContextHolder.getOrCreateDefaultId();
    }

    public static boolean isEnabled() {
        return ReferrerStore.hasDefaultId();
    }

    public static String getName() {
        return ReferrerStore.getOrLoadChannel();
    }

    public static List<String> getNames() {
        return ReferrerStore.getTags();
    }

    /**
     * Falls back to ReferrerStore.sentinel when the store channel is null or empty, since
     * TextUtils.isEmpty covers both.
     */
    public static String getNameOrDefault() {
        String value = ReferrerStore.getStoreChannel();
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            return ReferrerStore.sentinel;
        }
    }


    public static long getElapsedTime() {
        return ReferrerStore.getLastLastUpdateTime();
    }
}
