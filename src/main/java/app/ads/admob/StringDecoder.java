/*
 * Forwards each key and data byte pair to one shared NativeStringCodec and returns its result.
 */
package app.ads.admob;

import codec.text.runtime.impl.internal.NativeStringCodec;

public final class StringDecoder {

    private static final NativeStringCodec decoder = new NativeStringCodec();

    public static String decode(byte[] key, byte[] data) {
        return decoder.decode(key, data);
    }
}
