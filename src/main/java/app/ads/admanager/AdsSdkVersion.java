/*
 * Returns the Google Mobile Ads SDK version from MobileAds.getVersion as a string, or an empty
 * string if that call throws anything, including errors and not only exceptions.
 */
package app.ads.admanager;

import com.google.android.gms.ads.MobileAds;

public final class AdsSdkVersion {

    static {
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        ByteStringDecoder.decode(new byte[]{},
                new byte[]{});
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getVersion() {
        try {
            String gmsVersion = MobileAds.getVersion().toString();

            return gmsVersion;
        } catch (Throwable e) {
            return "";
        }
    }
}
