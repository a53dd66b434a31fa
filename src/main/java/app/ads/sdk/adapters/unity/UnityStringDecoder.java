/*
 * Sends each data and salt pair to one shared NativeStringCodec and returns its string.
 */
package app.ads.sdk.adapters.unity;

import codec.text.runtime.impl.internal.NativeStringCodec;

public final class UnityStringDecoder {
    private static final NativeStringCodec
            decoder = new NativeStringCodec();

    public static String decode(byte[] data, byte[] salt) {
        return decoder.decode(data, salt);
    }
}
