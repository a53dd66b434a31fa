package app.ads.facebook;

import codec.text.runtime.impl.internal.NativeStringCodec;

/**
 * String decoder for this package's encrypted strings.
 * They are decoded at runtime using this class.
 */
public final class StringDecoder {

    private static final NativeStringCodec decoder = new NativeStringCodec();

    /**
     * Decode encrypted string.
     *
     * @param encrypted encrypted byte array
     * @param keyBytes  key byte array
     * @return decoded string
     */
    public static String decode(byte[] encrypted, byte[] keyBytes) {
        return decoder.decode(encrypted, keyBytes);
    }
}
