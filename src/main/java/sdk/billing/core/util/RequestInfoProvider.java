package sdk.billing.core.util;

import android.content.Context;

import sdk.common.core.DeviceInfo;

/** Describes the device and the app for the billing server's requests. */
public final class RequestInfoProvider {
    private static final RequestInfoProvider INSTANCE = new RequestInfoProvider();

    public static RequestInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getInfo() {
        return DeviceInfo.current();
    }

    public String createInfo(Context context, String versionName, String versionCode) {
        return context.getPackageName() + "|" + versionName + "|" + versionCode;
    }
}
