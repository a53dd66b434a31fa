/*
 * Turns a data byte array and a key byte array into a String through one shared NativeStringCodec.
 */
package ads.init;

import codec.text.runtime.impl.internal.NativeStringCodec;

public final class StringDecryptor {

    private static final NativeStringCodec codec = new NativeStringCodec();

    public static String decode(byte[] data, byte[] key) {
        return codec.decode(data, key);
    }
}
