package sdk.common.core.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.referrer.AppContextHolder;

/** The mobile country code (MCC, three digits) of the current network, "" when unknown. */
public final class NetworkUtil {

    public static String getCountryCode() {
        try {
            TelephonyManager manager = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String operator = manager == null ? null : manager.getNetworkOperator();
            return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
        } catch (Exception e) {
            return "";
        }
    }
}
