package sdk.common.core.util;

import android.content.Context;

import sdk.analytics.core.ValueReader;

/** Attribution is blocked on an emulator. */
public final class DeviceCheck {

    public static boolean isBlocked(Context context) {
        return !ValueReader.isRealUser();
    }
}
