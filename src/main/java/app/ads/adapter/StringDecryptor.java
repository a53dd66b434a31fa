/*
 * Gives a single static entry point that passes two byte arrays to one shared NativeStringCodec
 * and returns its decoded string.
 */
package app.ads.adapter;

import codec.text.runtime.impl.internal.NativeStringCodec;

public final class StringDecryptor {
    private static final NativeStringCodec decryptor = new NativeStringCodec();

    public static String decode(byte[] encryptedFirstPart, byte[] encryptedLastPart) {
        return decryptor.decode(encryptedFirstPart, encryptedLastPart);
    }
}
