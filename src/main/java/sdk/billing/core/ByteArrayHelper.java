/*
 * Turns a byte array and a key into a String through one shared XorCipher.
 */
package sdk.billing.core;

import app.crypto.xor.XorCipher;

/**
 * 字节数组类
 */
public final class ByteArrayHelper {
    private static final XorCipher decoder = new XorCipher();

    public static String decode(byte[] src, byte[] key) {
        return decoder.decodeXor(src, key);
    }
}
