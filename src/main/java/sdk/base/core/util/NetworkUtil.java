package sdk.base.core.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Country of the network (SIM country as fallback), lower case; "" when neither is known.
 */
public class NetworkUtil {
    public static String getCountryCode(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String code = tm.getNetworkCountryIso();
            if (TextUtils.isEmpty(code)) {
                code = tm.getSimCountryIso();
            }
            return code == null ? "" : code.toLowerCase(Locale.ENGLISH);
        } catch (Exception e) {
            return "";
        }
    }
}
