/*
 * Each method sends a FinishedEvent to the ResourceCache singleton, carrying the given key, a
 * fixed numeric code chosen by the method and a decoded message. The methods hold no state, so
 * they can be called in any order and from any place.
 */
package app.ads.loader;

import cache.decoder.alt.ByteStringDecoderAlt;

public class AdLogger {

    public static void reportTimeout(String key) {
        ResourceCache.getInstance().logEvent(new FinishedEvent(key, 403, ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
    }

    public static void reportSuccess(String key) {
        ResourceCache.getInstance().logEvent(new FinishedEvent(key, 402, ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
    }

    public static void reportNoFill(String key) {
        ResourceCache.getInstance().logEvent(new FinishedEvent(key, 405, ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Unlike the other methods, the text passed in is both the event key and the start of the
     * message, with the decoded text added after it.
     */
    public static void reportPrefixed(String msg) {
        ResourceCache.getInstance().logEvent(new FinishedEvent(msg, 400, msg + ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
    }

    public static void reportPaymentRequired(String key) {
        ResourceCache.getInstance().logEvent(new FinishedEvent(key, 404, ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
    }

    public static void reportBlocked(String key) {
        ResourceCache.getInstance().logEvent(new FinishedEvent(key, 200, ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
    }
}
