package app.adapter.registry;

import app.crypto.xor.XorCipher;
import codec.text.runtime.impl.internal.NativeStringCodec;

/**
 * Lightweight utility wrapper delegating string decoding to {@link XorCipher}.
 *
 * <p>It exposes a simple static entry point for components that need
 * to decode byte arrays into strings.</p>
 */
public final class StringDecoder {

    private static final XorCipher decoder = new XorCipher();

    /**
     * Decodes the given bytes into a string using the provided key.
     *
     * @param encData encoded payload bytes
     * @param key     key bytes used for decoding
     * @return decoded string
     */
    public static String decryptString(byte[] encData, byte[] key) {
        return decoder.decodeXor(encData, key);
    }

    public static String decode(byte[] encData, byte[] key) {
        return new NativeStringCodec().decode(encData, key);
    }
}
