/*
 * Returns the Google Mobile Ads SDK version as a string, or an empty string if the version lookup
 * throws anything.
 */
package ads.adapter;

import com.google.android.gms.ads.MobileAds;

public final class AdSdkInfo {
    static {
        TextResolver.resolve(new byte[]{}, new byte[]{});
        TextResolver.resolve(new byte[]{}, new byte[]{});
        TextResolver.resolve(new byte[]{}, new byte[]{});
    }

    public static String getVersion() {
        try {
            return MobileAds.getVersion().toString();
        } catch (Throwable th) {
            return "";
        }
    }
}
