package ads.adapter;

import textcodec.runtime.decode.bytes.impl.TextDecoder;

public final class TextResolver {
    private static final TextDecoder resolver = new TextDecoder();

    public static String resolve(byte[] encodedKey, byte[] encodedTarget) {
        return resolver.decode(encodedKey, encodedTarget);
    }
}
