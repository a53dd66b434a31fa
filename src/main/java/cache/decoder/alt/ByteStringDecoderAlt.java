/*
 * Delegates data and key bytes to a single shared NativeStringCodec and returns the decoded
 * String.
 */
package cache.decoder.alt;

import codec.text.runtime.impl.internal.NativeStringCodec;

public final class ByteStringDecoderAlt {
    private static final NativeStringCodec codec = new NativeStringCodec();

    public static String decode(byte[] data, byte[] key) {
        return codec.decode(data, key);
    }
}
