/*
 * Base for ad views that keeps an ad unit id, a listener, two one-way flags (released and
 * destroyed) and a creation time for expiry. release() drops the listener quietly, while destroy()
 * reports onAdFailed once; because release clears the listener, a destroy after release notifies
 * nobody. Fields are volatile so changes made on one thread are visible on others.
 */
package app.ads.loader;

import cache.decoder.alt.ByteStringDecoderAlt;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public abstract class BaseAdView2 implements AdSource {
    protected volatile String tag;
    /** Ad expiration in ms (30 min). */
    private static final long AD_EXPIRATION_TIME = 30 * 60 * 1000L;

    /** Set by release(). */
    private volatile boolean released;

    /** Set once destroy() has run. */
    private volatile boolean destroyed;

    protected volatile AdInteractionListener listener;
    protected volatile String adUnitId;
    /**
     * Set in the constructor, so expiry counts from creation, not from any later load.
     */
    private volatile long loadTimeMillis;

    static {
        ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    public BaseAdView2(String adUnitId) {
        this.adUnitId = adUnitId;
        this.loadTimeMillis = System.currentTimeMillis();
    }

    public void release() {
        this.released = true;
        this.listener = null;
    }

    /**
     * Marks this ad destroyed and notifies the listener, only on the first call.
     */
    public void destroy() {
        if (!destroyed) {
            destroyed = true;
            if (listener != null) {
                listener.onAdFailed();
            }
        }
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void setListener(@Nullable AdInteractionListener listener) {
        this.listener = listener;
    }

    public void notifyClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public boolean isExpired() {
        // Strictly greater: an ad created at t is still valid at exactly t+1,800,000 ms and
        // expired one millisecond later.
        return System.currentTimeMillis() - loadTimeMillis > AD_EXPIRATION_TIME;
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void registerViews(@NonNull ImageLoadOptions options, @NonNull List<View> views);
}
