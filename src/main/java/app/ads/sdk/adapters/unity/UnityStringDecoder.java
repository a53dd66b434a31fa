package app.ads.sdk.adapters.unity;

import obfuscation.runtime.text.codec.impl.StringCodec;

public final class UnityStringDecoder {
    private static final StringCodec
            decoder = new StringCodec();

    public static String decode(byte[] data, byte[] salt) {
        return decoder.decode(data, salt);
    }
}
