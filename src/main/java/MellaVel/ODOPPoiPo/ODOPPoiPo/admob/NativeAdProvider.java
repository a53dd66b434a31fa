/*
 * Loads one native ad through AdLoader and exposes its assets through the BaseNativeAd setters.
 * The provider is itself the OnNativeAdLoadedListener, so onNativeAdLoaded copies headline, body,
 * icon, image, rating and advertiser and reports to NativeLoadListener. A failure reports through
 * the AdListener instead, and either outcome clears the listener. createView later wraps a
 * template layout in a NativeAdView, binds the assets through NativeAdViewHolder and connects
 * video start and end to BaseNativeAd. mediaAspect and startMuted must be set before load, because
 * load reads them when it builds the request. destroy releases the view, the listener, the context
 * and the ad.
 */
package MellaVel.ODOPPoiPo.ODOPPoiPo.admob;

import app.ads.sdk.core.base.provider.nativeads.BaseNativeAd;
import app.ads.sdk.core.base.provider.nativeads.NativeAdTemplate;
import app.ads.sdk.core.base.provider.nativeads.NativeAdViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

public final class NativeAdProvider extends BaseNativeAd implements NativeAd.OnNativeAdLoadedListener {

    /**
     * Media aspect ratio passed to {@link NativeAdOptions}
     */
    int mediaAspect = 0;
    /**
     * Start-muted flag passed to {@link VideoOptions}
     */
    private boolean startMuted = false;
    /**
     * Set to null after the first load outcome, so at most one of onLoaded or onFailed is
     * delivered per provider.
     */
    volatile NativeLoadListener listener;
    public volatile NativeAd nativeAd;
    /**
     * Always the application context; destroy sets it to null.
     */
    Context context;

    /**
     * Assigned by createView; getAdChoicesView and destroy read it.
     */
    volatile NativeAdView adView;

    static {
        // Runs one decode when the class is initialized and discards the result.
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * A null or empty strategy leaves mediaAspect at 0. Otherwise the first switch picks an index
     * by hash code, then confirms it with equals, because different strings can share a hash. The
     * second switch maps the index to the aspect value passed to NativeAdOptions. For example, a
     * matching hash with an unequal string keeps index -1, which gives 0.
     */
    public NativeAdProvider(Context context, String strategy, String unitId, NativeLoadListener listener) {
        this(context, unitId, listener);
        if (!TextUtils.isEmpty(strategy)) {
            int index = -1;
            switch (strategy.hashCode()) {
                case -663430883:
                    if (strategy.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;
                case 317010698:
                    if (strategy.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 1535600940:
                    if (strategy.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;
                case 1688133708:
                    if (strategy.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
                default:
                    break;
            }
            // The index order does not follow the aspect values: index 1 gives 2 and index 2 gives
            // 3.
            switch (index) {
                case 0:
                    mediaAspect = 1;
                    break;
                case 1:
                    mediaAspect = 2;
                    break;
                case 2:
                    mediaAspect = 3;
                    break;
                case 3:
                    mediaAspect = 4;
                    break;
                default:
                    mediaAspect = 0;
                    break;
            }
        }
    }

    public NativeAdProvider(Context context, String unitId, NativeLoadListener listener) {
        super(unitId);
        // context must be non-null; only its application context is kept.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Requires nativeAd to be loaded, because both the media and the icon branches read from it.
     */
    private void populateAdView(@NonNull NativeAdViewHolder holder, NativeAdView adView) {
        if (holder.mediaContainer != null) {
            // Old children are cleared first, so repeated binding does not stack media views.
            holder.mediaContainer.removeAllViews();
            MediaRatioView mediaView = new MediaRatioView(context); //this is responsibility of video ratio
            // getAspectRatio2 returns 0 when there is no media, and setMediaRatio turns that into
            // 16:9.
            mediaView.setMediaRatio(getAspectRatio2());
            // When creativeType equals the decoded value, the media view is bound with no image
            // URL; otherwise it gets the first image URL, fit-center scaling and the holder's
            // image view.
            if (TextUtils.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}), creativeType)) {
                holder.bindMediaView(mediaView, null);
            } else {
                mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.bindMediaView(mediaView, getImageUrl());
                adView.setImageView(holder.imageView);
            }
            adView.setMediaView(mediaView);
            // Media content is set after setMediaView, so it is applied to the view that
            // NativeAdView now holds.
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }
        if (holder.iconView != null || holder.iconContainer != null) {
            // The SDK drawable is used only when no icon URL was copied and a drawable exists;
            // otherwise loadIcon receives the URL, which may be empty.
            if (TextUtils.isEmpty(getIconUrl()) && nativeAd.getIcon() != null && nativeAd.getIcon().getDrawable() != null) {
                holder.setIconDrawable(nativeAd.getIcon().getDrawable());
            } else {
                holder.loadIcon(getIconUrl());
            }
        }
        // Text is written only when it is non-empty, so the template keeps its own text in place
        // of a missing asset.
        if (holder.titleView != null && !TextUtils.isEmpty(getTitle())) {
            holder.titleView.setText(getTitle());
        }
        if (holder.descriptionView != null && !TextUtils.isEmpty(getDescription())) {
            holder.descriptionView.setText(getDescription());
        }
        if (holder.callToActionView != null && !TextUtils.isEmpty(getCallToAction())) {
            holder.callToActionView.setText(getCallToAction());
        }
        if (holder.advertiserView != null && !TextUtils.isEmpty(getAdvertiser())) {
            holder.advertiserView.setText(getAdvertiser());
        }
        if (holder.adChoicesContainer != null && getAdChoicesView() != null) {
            holder.adChoicesContainer.addView(getAdChoicesView());
        }
        // Asset views are registered with NativeAdView so the SDK can attribute clicks on them; a
        // null holder view registers nothing.
        adView.setHeadlineView(holder.titleView);
        adView.setBodyView(holder.descriptionView);
        adView.setCallToActionView(holder.callToActionView);
        adView.setAdvertiserView(holder.advertiserView);
        adView.setIconView(holder.iconView);
    }

    /**
     * nativeAd must be loaded; requireNonNull throws NullPointerException when it has no media
     * content.
     */
    private NativeAdView createAdView(NativeAdTemplate adViewContainer) {

        NativeAdView adView = new NativeAdView(this.context);

        /*requireNonNull --->from JAVA 7*/
        VideoController controller = Objects.requireNonNull(nativeAd.getMediaContent()).getVideoController();
        // Video callbacks are registered only for video creatives: start maps to onVideoStarted
        // and end to onVideoCompleted, while the other events only call super.
        if (controller.hasVideoContent()) {
            controller.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                    onVideoCompleted();
                }

                @Override
                public void onVideoMute(boolean isMuted) {
                    super.onVideoMute(isMuted);
                }

                @Override
                public void onVideoPause() {
                    super.onVideoPause();
                }

                @Override
                public void onVideoPlay() {
                    super.onVideoPlay();
                }

                @Override
                public void onVideoStart() {
                    super.onVideoStart();
                    onVideoStarted();
                }
            });
        }

        adViewContainer.layoutView.setTag(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        NativeAdViewHolder adViewHolder = null;
        try {
            adViewHolder = NativeAdViewHolder.create(adViewContainer.layoutView, adViewContainer);
        } catch (ClassCastException e) {
            // a view of another type than its asset's: the layout goes in without the ad's assets
            adViewHolder = new NativeAdViewHolder();
            adViewHolder.rootView = adViewContainer.layoutView;
        }

        // A view can have only one parent, so the layout is detached from any earlier one before
        // adView.addView.
        ViewGroup parent = (ViewGroup) adViewHolder.rootView.getParent();
        if (parent != null) {
            parent.removeView(adViewHolder.rootView);
        }
        adView.addView(adViewHolder.rootView);
        // Assets are bound and registered before setNativeAd, so the SDK sees the asset views when
        // the ad is attached.
        this.populateAdView(adViewHolder, adView);
        adView.setNativeAd(this.nativeAd);
        ((ViewGroup) adViewHolder.rootView.getParent()).setTag(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        return adView;

    }

    /**
     * startMuted and mediaAspect are read here, so changing them later affects only the next load.
     * Only one image is requested.
     */
    public final void load(Context context) {

        VideoOptions videoOptions = (new VideoOptions.Builder()).setStartMuted(this.startMuted).build();
        NativeAdOptions nativeAdOptions = (new NativeAdOptions.Builder()).setVideoOptions(videoOptions).setMediaAspectRatio(this.mediaAspect)
                .setRequestMultipleImages(false).build();

        AdLoader adLoader = new AdLoader.Builder(context.getApplicationContext(), adUnitId).
                forNativeAd(this).withAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                // Clicks and impressions go to the BaseNativeAd notify methods rather than to the
                // load listener.
                notifyClicked();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                if (listener != null) {
                    listener.onFailed(error.getCode(), error.getMessage());
                }
                // Cleared after failure, so no later callback for this provider is delivered.
                listener = null;
            }

            @Override
            public void onAdImpression() {
                notifyImpression();
            }
        }).withNativeAdOptions(nativeAdOptions).build();

        // The result arrives asynchronously in onNativeAdLoaded or onAdFailedToLoad.
        adLoader.loadAd((new AdRequest.Builder()).build());

    }

    @Override
    public final void destroy() {
        // The view is destroyed before the ad it shows; a second call finds both fields null and
        // skips them.
        if (this.adView != null) {
            this.adView.destroy();
            this.adView = null;
        }
        this.listener = null;
        context = null;
        if (this.nativeAd != null) {
            nativeAd.setOnPaidEventListener(null);
            this.nativeAd.destroy();
            this.nativeAd = null;
        }
    }

    /**
     * Takes effect on the next call to load.
     */
    public final void setStartMuted2(boolean startMuted) {
        this.startMuted = startMuted;
    }

    @Override
    public final View createView(NativeAdTemplate adViewContainer) {
        // Kept in a field so that getAdChoicesView and destroy can reach it.
        this.adView = this.createAdView(adViewContainer);
        adView.setTag(StringDecryptor.decode(new byte[]{}, new byte[]{}));//该view标识
        return this.adView;
    }

    public final float getAspectRatio2() {
        // Returns 0 when there is no ad yet or the ad has no media content.
        return this.nativeAd != null && this.nativeAd.getMediaContent() != null ? nativeAd.getMediaContent().getAspectRatio() : 0.0F;
    }

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        // Stored first so that createView and getAspectRatio2 work once the listener is told.
        this.nativeAd = nativeAd;
        nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {

            }
        });
        // Any Throwable while copying assets is swallowed so the listener is still notified;
        // assets after the failing read stay unset.
        try {
            this.setTitle(nativeAd.getHeadline());
            this.setDescription(nativeAd.getBody());
            if (nativeAd.getIcon() != null && nativeAd.getIcon().getUri() != null) {
                this.setIconUrl(nativeAd.getIcon().getUri().toString());
            }
            if (nativeAd.getImages().size() > 0 && nativeAd.getImages().get(0).getUri() != null) {
                this.setImageUrl(Objects.requireNonNull(nativeAd.getImages().get(0).getUri()).toString());
            }
            this.setCallToAction(nativeAd.getCallToAction());
            // A missing star rating becomes 5.0.
            double score = nativeAd.getStarRating() == null ? 5.0D : nativeAd.getStarRating();
            this.setRating(score);
            this.setAdvertiser(nativeAd.getAdvertiser());

            // creativeType depends on whether the media content holds video.
            if (Objects.requireNonNull(nativeAd.getMediaContent()).getVideoController().hasVideoContent()) {
                this.creativeType = StringDecryptor.decode(new byte[]{}, new byte[]{});
            } else {
                this.creativeType = StringDecryptor.decode(new byte[]{}, new byte[]{});
            }
        } catch (Throwable e) {
        }
        // Reports success once and then clears the listener.
        if (this.listener != null) {
            this.listener.onLoaded(this);
        }
        this.listener = null;
    }

    public final View getAdChoicesView() {
        // Returns null until createView has stored a view.
        return this.adView != null ? adView.getAdChoicesView() : null;
    }

    /**
     * At most one method is called per load, because the provider clears its reference after the
     * first outcome.
     */
    protected interface NativeLoadListener {
        void onLoaded(BaseNativeAd ad);

        void onFailed(int code, String message);
    }
}
