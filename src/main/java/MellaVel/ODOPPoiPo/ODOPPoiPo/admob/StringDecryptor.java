package MellaVel.ODOPPoiPo.ODOPPoiPo.admob;

import codec.text.runtime.impl.internal.NativeStringCodec;

/**
 * Runtime string decryptor using encrypted byte arrays
 */
public final class StringDecryptor {
    
    private static final NativeStringCodec decoder = new NativeStringCodec();
    
    /**
     * Main decryption method - converts encrypted bytes to readable string
     * @param encryptedData The encrypted byte array
     * @param keyData The decryption key
     * @return The original string
     */
    public static String decode(byte[] encryptedData, byte[] keyData) {
        return decoder.decode(encryptedData, keyData);
    }
}
