package app.ads.admanager;

import codec.text.runtime.impl.internal.NativeStringCodec;

/**
 * Provides functionality to decode byte-encoded strings.
 * This class acts as a wrapper around the StringDecryptor implementation to provide
 * a simpler interface for resolving encoded string resources.
 */
public final class ByteStringDecoder {

    private static final NativeStringCodec decoder = new NativeStringCodec();

    /**
     * Decodes the given byte arrays into a string.
     *
     * @param encoded The encoded data.
     * @param mask The second input array passed to the decryptor.
     * @return The decoded string.
     */
    public static String decode(byte[] encoded, byte[] mask) {
        return decoder.decode(encoded, mask);
    }
}
