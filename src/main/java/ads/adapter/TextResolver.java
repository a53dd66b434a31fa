/*
 * Static facade that passes each key and target byte pair to one shared NativeStringCodec and
 * returns the string its decode gives back.
 */
package ads.adapter;

import codec.text.runtime.impl.internal.NativeStringCodec;

public final class TextResolver {
    private static final NativeStringCodec resolver = new NativeStringCodec();

    public static String resolve(byte[] encodedKey, byte[] encodedTarget) {
        return resolver.decode(encodedKey, encodedTarget);
    }
}
