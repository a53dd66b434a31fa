/*
 * XORs bytes against a repeating key and decodes the result as UTF-8 text.
 */
package app.crypto.xor;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class XorCipher {



    // XORs data in place with the key repeated cyclically
    private static byte[] xorInPlace(byte[] data, byte[] key) {
        int length = data.length;
        int keyLength = key.length;
        int i = 0;
        int keyIndex = 0;

        while (i < length) {
            if (keyIndex >= keyLength) {
                // Wraps the key position, so a 3-byte key over 5 data bytes uses key indices 0, 1,
                // 2, 0, 1.
                keyIndex = 0;
            }

            data[i] = (byte) (data[i] ^ key[keyIndex]);
            ++i;
            ++keyIndex;
        }

        return data;
    }

    public final String decodeXor(byte[] data, byte[] key) {
        // The caller's array is overwritten with the XORed bytes.
        xorInPlace(data, key);
        Charset utf8 = StandardCharsets.UTF_8;
        return new String(data, utf8);
    }


}
