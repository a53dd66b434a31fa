package app.sdk.core.util;

import codec.text.runtime.impl.internal.NativeStringCodec;

/**
 * The one-argument string wrapper (no key): hands the bytes to the string codec.
 */
public final class ByteStringDecoder {

    private static final NativeStringCodec codec = new NativeStringCodec();

    public static String decode(byte[] data) {
        return codec.decode(data, null);
    }
}
