package app.ads.sdk.util;

/**
 * String decoding utility.
 */
public final class StringDecoder {
    
    private static final codec.text.runtime.impl.internal.NativeStringCodec decoder = 
            new codec.text.runtime.impl.internal.NativeStringCodec();
    
    /**
     * Decode a byte array with the given key.
     *
     * @param data the encoded bytes
     * @param key  the key bytes
     * @return the decoded string
     */
    public static String decode(byte[] data, byte[] key) {
        return decoder.decode(data, key);
    }
}
