package ad.sdk.base.common.app;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** SHA-256 of a text, as lowercase hex; "" for no text. */
public final class Digests {
    private Digests() {
    }

    public static String digest(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
