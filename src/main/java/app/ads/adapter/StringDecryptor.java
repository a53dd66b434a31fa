package app.ads.adapter;

import stringguard.runtime.codec.core.impl.StringCipher;

public final class StringDecryptor {
    private static final StringCipher decryptor = new StringCipher();

    public static String decode(byte[] encryptedFirstPart, byte[] encryptedLastPart) {
        return decryptor.decrypt(encryptedFirstPart, encryptedLastPart);
    }
}
