/*
 * Lazily turns a Base64 string, produced by StringDecoder when the class loads, into one shared
 * Bitmap that each getBitmap call returns.
 */
package app.ads.interstitial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import app.adapter.registry.StringDecoder;

public class CachedBitmap {
    private static final String encodedData = StringDecoder.decryptString(new byte[]{}, new byte[]{});
    private static volatile Bitmap bitmap;

    public static Bitmap getBitmap() {
        // Double-checked locking on the volatile field lets only one thread decode, while later
        // callers skip the lock. If BitmapFactory returns null for undecodable bytes, the field
        // stays null and the next call decodes again.
        if (bitmap == null) {
            synchronized (CachedBitmap.class) {
                if (bitmap == null) {
                    byte[] decoded = Base64.decode(encodedData, Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                }
            }
        }
        return bitmap;
    }
}
