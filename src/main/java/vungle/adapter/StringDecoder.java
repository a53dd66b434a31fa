/*
 * Static entry point that passes each pair of byte arrays to one shared XorCipher and returns the
 * decoded string.
 */
package vungle.adapter;

import app.crypto.xor.XorCipher;

public final class StringDecoder {
    private static final XorCipher decoder = new XorCipher();

    public StringDecoder() {
    }

    public static String decode(byte[] bytes1, byte[] bytes2) {
        return decoder.decodeXor(bytes1, bytes2);
    }
}
