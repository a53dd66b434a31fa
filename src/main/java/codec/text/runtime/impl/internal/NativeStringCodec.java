package codec.text.runtime.impl.internal;

import java.nio.charset.StandardCharsets;

/**
 * The string codec that the string wrappers call. It applies no key: the bytes come back as
 * text as they stand. The wrappers under other codec names use this one.
 */
public final class NativeStringCodec {
    public String decode(byte[] data, byte[] key) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }
}
