package renbezo.mediation.sdk.adapters.applovin;

import strprotect.runtime.codec.text.impl.StringDecoder;

public final class StringLookup {

    private static final StringDecoder decoder = new StringDecoder();

    public static String decode(byte[] enc, byte[] key) {
        return decoder.decode(enc, key);
    }
}
