/*
 * Sends each data and salt pair to one shared NativeStringCodec and returns its string.
 */
package app.ads.sdk.adapters.common;

public final class StringDecoder {
    private static final codec.text.runtime.impl.internal.NativeStringCodec
            decoder = new codec.text.runtime.impl.internal.NativeStringCodec();

    public static String decode(byte[] data, byte[] salt) {
        return decoder.decode(data, salt);
    }
}
