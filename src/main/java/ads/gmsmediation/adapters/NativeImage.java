/*
 * Holds a drawable, URI and scale given at construction and returns them unchanged through the
 * NativeAd.Image getters, with no loading or scaling of its own.
 */
package ads.gmsmediation.adapters;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.formats.NativeAd;

class NativeImage extends NativeAd.Image {

    private final Drawable drawable;
    private final Uri uri;
    /**
     * Passed through as given; no range is checked.
     */
    private final double scale;

    public NativeImage(Drawable drawable, Uri uri, double scale) {
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
    }

    @Override
    @NonNull
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public double getScale() {
        return scale;
    }

    @Override
    @NonNull
    public Uri getUri() {
        return uri;
    }
}
