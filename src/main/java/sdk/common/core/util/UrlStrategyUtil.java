package sdk.common.core.util;

import android.content.Context;

import java.util.Locale;

/** Whether the China URL strategy applies: the network's MCC is China's (460) or the locale is CN. */
public final class UrlStrategyUtil {

    public static boolean shouldApply(Context context) {
        return "460".equals(NetworkUtil.getCountryCode()) || "CN".equals(Locale.getDefault().getCountry());
    }
}
