package app.ads.sdk.adapters.common;

public final class StringDecoder {
    private static final obfuscation.runtime.text.codec.impl.StringCodec
            decoder = new obfuscation.runtime.text.codec.impl.StringCodec();

    public static String decode(byte[] data, byte[] salt) {
        return decoder.decode(data, salt);
    }
}
