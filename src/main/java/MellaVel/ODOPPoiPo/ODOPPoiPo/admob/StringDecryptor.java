package MellaVel.ODOPPoiPo.ODOPPoiPo.admob;

import stringcodec.runtime.codec.impl.core.ByteStringDecoder;

/**
 * Runtime string decryptor using encrypted byte arrays
 */
public final class StringDecryptor {
    
    private static final ByteStringDecoder decoder = new ByteStringDecoder();
    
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
