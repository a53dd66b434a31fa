package sdk.common.core;

import android.os.Build;

import app.referrer.ReferrerStore;

/** The device's install facts kept by the referrer store, and a short device description. */
public final class DeviceInfo {

    public static String current() {
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT;
    }

    public static String getDeviceId() {
        return ReferrerStore.resolveChannel();
    }

    /** Whether the Play install referrer has been read and kept (the start reads it until then). */
    public static boolean isEnabled() {
        return ReferrerStore.hasReferrerApiData();
    }

    public static long getElapsedTime() {
        return ReferrerStore.getLastLastUpdateTime();
    }

    public static boolean hasNoValue() {
        return getElapsedTime() == 0L;
    }

    /** The stored channel, or the store's own when none is stored. */
    public static String getNameOrDefault() {
        String value = ReferrerStore.getStoreChannel();
        return value == null || value.isEmpty() ? ReferrerStore.getStoredOrLoadedChannel() : value;
    }
}
