package app.ads.admob;

import text.codec.internal.core.impl.StringCipher;

public final class StringDecoder {

    private static final StringCipher decoder = new StringCipher();

    public static String decode(byte[] key, byte[] data) {
        return decoder.decode(key, data);
    }
}
