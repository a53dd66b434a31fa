package ads.api;

import android.os.Build;

import app.referrer.AppContextHolder;
import sdk.core.runtime.base.module.DeviceInfo;

/** The device's facts the ad SDK's start hands to the mediation (brand, maker, model, debug). */
public final class DeviceHolder {
    private static volatile DeviceInfo deviceInfo;

    private DeviceHolder() {
    }

    public static DeviceInfo getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo.Builder().setBrand(Build.BRAND).setManufacturer(Build.MANUFACTURER)
                    .setDevice(Build.DEVICE).setModel(Build.MODEL).setDebugMode(AppContextHolder.isDebug()).build();
        }
        return deviceInfo;
    }
}
