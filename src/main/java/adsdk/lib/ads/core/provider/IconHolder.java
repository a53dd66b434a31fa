/*
 * Decodes a Base64 image string into a Bitmap on first request and hands the same Bitmap to every
 * later caller.
 */
package adsdk.lib.ads.core.provider;

import ads.init.StringDecryptor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class IconHolder {
    private static final String encodedIcon = StringDecryptor.decode(new byte[]{}, new byte[]{});
    private static volatile Bitmap cachedIcon;

    public static Bitmap getIcon() {
        // Double-checked locking: the volatile field lets threads see a fully built Bitmap without
        // taking the lock.
        if (cachedIcon == null) {
            synchronized (IconHolder.class) {
                if (cachedIcon == null) {
                    byte[] data = Base64.decode(encodedIcon, Base64.DEFAULT);
                    // decodeByteArray returns null for undecodable data, so the field stays null
                    // and the next call tries again.
                    cachedIcon = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            }
        }
        return cachedIcon;
    }
}
