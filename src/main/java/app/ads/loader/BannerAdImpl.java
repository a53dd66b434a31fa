package app.ads.loader;

import ads.banner.core.AdContentListener;
import ads.banner.core.BannerView2;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportContext;
import app.ads.revenue.AdjustEvents;
import app.ads.revenue.AdInfo;
import ad.view.NativeAdViewHolder;
import cache.decoder.alt.ByteStringDecoderAlt;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Banner ad implementation.
 *
 * <p>This class wraps the underlying {@link ads.banner.core.BannerView2} and shows it
 * inside the media container passed to {@link #showInternal}.</p>
 */
public final class BannerAdImpl extends BaseAdView2 {
    private BannerView2 bannerView;

    private ViewGroup container;

    // Decoded at class load; the result is unused.
    static {
        ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Creates a new BannerAdImpl instance.
     *
     * @param adUnitId   the ad unit identifier
     * @param bannerView the underlying BannerView from ads.banner.core
     */
    public BannerAdImpl(String adUnitId, BannerView2 bannerView) {
        super(adUnitId);
        this.bannerView = bannerView;
    }

    /**
     * Releases banner-specific resources before calling parent release.
     */
    @Override
    public final void release() {
        if (isReleased()) {
            return;
        }
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        super.release();
    }

    /**
     * Sets extra information for ad tracking.
     *
     * @param extraInfo additional tracking data
     */
    @Override
    public final void setExtraInfo(String extraInfo) {
        if (bannerView != null) {
            bannerView.setCustomData(extraInfo);
        }
    }

    /**
     * Sets the ad unit identifier.
     *
     * @param adUnitId the ad unit ID to use for banner display
     */
    @Override
    public final void setUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        if (bannerView != null) {
            bannerView.setShowUnitId(adUnitId);
        }
    }

    /**
     * Queries the banner's tracking information but always returns null.
     *
     * @return null
     */
    @Override
    public final AdInfo getTrackInfo() {
        if (bannerView != null) {
            bannerView.getTrackInfo();
        }
        return null;
    }

    /**
     * Checks if the ad can be shown (not released, expired or destroyed).
     *
     * @return true if the ad can be shown
     */
    @Override
    public final boolean canShow() {
        return !isReleased() && !isExpired() && !isDestroyed();
    }

    /**
     * Internal implementation of ad showing.
     * Called by {@link AdInstance2#showWithViews}.
     *
     * <p>The provided ImageLoadOptions should contain a FrameLayout
     * as the media container where the banner will be displayed.
     * If that fails, a show error is reported and the listener's {@code onAdFailed} is called.</p>
     *
     * @param imageLoadOptions the load options containing the container
     * @param extraViews       additional views (ignored for banner ads)
     */
    @Override
    final void registerViews(@NonNull ImageLoadOptions imageLoadOptions, @NonNull List<View> extraViews) {
        AdInfo adInfo = bannerView.getTrackInfo();
        try {
            NativeAdViewHolder adViewHolder = NativeAdViewHolder.bind(imageLoadOptions.targetView, imageLoadOptions);
            if (adViewHolder.mediaContainer != null && adViewHolder.mediaContainer instanceof FrameLayout) {
                container = adViewHolder.mediaContainer;
                container.removeAllViews();

                if (container.getChildCount() == 0 && bannerView != null) {
                    if (bannerView.getParent() != null) {
                        ((ViewGroup) bannerView.getParent()).removeAllViews();
                    }
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    bannerView.setLayoutParams(layoutParams);
                    container.addView(bannerView);
                    bannerView.setVisibility(View.VISIBLE);
                    bannerView.reportShow();
                    return;
                }
            }
        } catch (Exception e) {
        }

        new AdjustEvents.AdPreloader()
                .report(adInfo == null ? new AdInfo() : adInfo,
                        Integer.parseInt(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})).getAppId()),
                        AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})).getDeviceId());

        if (listener != null) {
            listener.onAdFailed();
        }
    }

    @Override
    public final void setListener(@Nullable final AdInteractionListener listener) {
        super.setListener(listener);
        bannerView.setBannerEventListener(new AdContentListener() {

            @Override
            public void onShow(ReportContext report) {
                if (BannerAdImpl.this.listener != null) {
                    BannerAdImpl.this.listener.onAdShown();
                }
            }

            @Override
            public void onLoad(ReportContext report) {
                BannerAdImpl.this.notifyClicked();
            }
        });
    }
}
