/*
 * Converts a byte array and key to a String through one NativeStringCodec instance shared by every
 * caller.
 */
package renbezo.mediation.sdk.adapters.applovin;

import codec.text.runtime.impl.internal.NativeStringCodec;

public final class StringLookup {

    private static final NativeStringCodec decoder = new NativeStringCodec();

    public static String decode(byte[] enc, byte[] key) {
        return decoder.decode(enc, key);
    }
}
