/*
 * Returns the AppLovin SDK version constant, or an empty string when reading it throws any
 * Throwable, such as a linkage error; the static block's decode results are discarded.
 */
package app.ads.max;

import cache.decoder.ByteStringDecoder;

import com.applovin.sdk.AppLovinSdk;

/**
 * Provides the AppLovin SDK version
 */
public final class SdkVersionProvider {
    static {
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getVersion() {
        try {
            return AppLovinSdk.VERSION;
        } catch (Throwable e) {
            return "";
        }
    }
}
