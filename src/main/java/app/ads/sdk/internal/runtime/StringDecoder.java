package app.ads.sdk.internal.runtime;

import codec.text.runtime.impl.internal.NativeStringCodec;

import java.nio.charset.StandardCharsets;

/** Reads a configured value through the string codec (no key: the text comes back as it stands). */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        if (value == null) {
            return null;
        }
        return new NativeStringCodec().decode(value.getBytes(StandardCharsets.UTF_8), new byte[0]);
    }
}
