/*
 * Decodes a data and key byte pair to a String by delegating to one shared NativeStringCodec.
 */
package cache.decoder;

import codec.text.runtime.impl.internal.NativeStringCodec;

public final class ByteStringDecoder {
    private static final NativeStringCodec codec = new NativeStringCodec();

    public static String decode(byte[] data, byte[] key) {
        return codec.decode(data, key);
    }
}
