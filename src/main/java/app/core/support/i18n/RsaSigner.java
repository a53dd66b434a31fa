/*
 * Signs a string with a private key given as Base64 PKCS#8 text and returns the signature as
 * Base64. Any exception is printed, and the method then returns null.
 */
package app.core.support.i18n;

import sdk.billing.core.ByteArrayHelper;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public final class RsaSigner {
    public static final String ALGORITHM =
            ByteArrayHelper.decode(new byte[]{}, new byte[]{});

    public static String sign(String plain, String encodedKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(encodedKey));
            PrivateKey privateKey = KeyFactory.getInstance(
                    ByteArrayHelper.decode(new byte[]{}, new byte[]{})).generatePrivate(keySpec);
            Signature signer = Signature.getInstance(ALGORITHM);
            signer.initSign(privateKey);
            // getBytes uses the platform default charset, so for non-ASCII input the signed bytes
            // depend on that charset.
            signer.update(plain.getBytes());
            return Base64Codec.encode(signer.sign());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
