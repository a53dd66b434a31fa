package app.ads.loader;

import app.ads.revenue.AdInfo;
import cache.decoder.alt.ByteStringDecoderAlt;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Ad instance wrapper for cached ads.
 *
 * Wraps a {@link BaseAdView2} and forwards calls to it.
 */
public final class AdInstance2 implements AdSource {
    private app.ads.loader.AdInteractionListener listener;
    private final app.ads.loader.BaseAdView2 baseView;

    // Decoded at class load; the result is unused.
    static {
        ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Creates a new ad instance with the given base view.
     *
     * @param baseView the base ad view to wrap
     */
    public AdInstance2(app.ads.loader.BaseAdView2 baseView) {
        this.baseView = baseView;
    }

    /**
     * Releases the wrapped base view.
     */
    public final void release() {
        if (baseView != null) {
            baseView.release();
        }
    }

    /**
     * Shows the ad with the provided loading options.
     *
     * @param loadOptions the options controlling how the ad image and container are loaded
     */
    public final void show(@NonNull ImageLoadOptions loadOptions) {
        showWithViews(loadOptions, null);
    }

    /**
     * Sets additional extra information for ad tracking.
     *
     * @param extraInfo additional tracking data
     */
    @Override
    public final void setExtraInfo(String extraInfo) {
        if (baseView != null) {
            baseView.setExtraInfo(extraInfo);
        }
    }

    /**
     * Sets the ad unit identifier.
     *
     * @param adUnitId the ad unit identifier for tracking
     */
    @Override
    public final void setUnitId(String adUnitId) {
        if (baseView != null) {
            baseView.setUnitId(adUnitId);
        }
    }

    /**
     * Gets the tracking information for this ad instance.
     *
     * @return the ad tracking information, or null without a base view
     */
    @Override
    public final AdInfo getTrackInfo() {
        if (baseView != null) {
            return baseView.getTrackInfo();
        }
        return null;
    }

    /**
     * Checks if the ad can be shown.
     *
     * @return true if the base view exists and can be shown
     */
    @Override
    public final boolean canShow() {
        return baseView != null && baseView.canShow();
    }

    /**
     * Shows the ad with additional views.
     *
     * <p>Without a base view, the listener's {@code onAdShown} is called instead.</p>
     *
     * @param loadOptions the load options controlling ad loading and container
     * @param views extra views passed to the base view
     */
    public final void showWithViews(@NonNull ImageLoadOptions loadOptions, @NonNull List<View> views) {
        if (baseView != null) {
            baseView.registerViews(loadOptions, views);
        } else if (listener != null) {
            listener.onAdShown();
        }
    }

    /**
     * Sets the listener for ad interaction events.
     *
     * @param listener the listener to receive ad interaction callbacks
     */
    public final void setListener(@Nullable AdInteractionListener listener) {
        this.listener = listener;
        if (baseView != null) {
            baseView.setListener(listener);
        }
    }

    /**
     * Checks if the ad has expired.
     *
     * @return true if the base view is expired or missing
     */
    @Override
    public final boolean isExpired() {
        if (baseView != null) {
            return baseView.isExpired();
        }
        return true;
    }
}
