/*
 * Wraps one Google Mobile Ads native ad for the framework's BaseNativeAd. loadAd2 starts an
 * AdLoader with this object as the loaded-ad listener. onNativeAdLoaded copies the headline, body,
 * icon, image, call to action, rating, advertiser and creative type into the base class and then
 * notifies NativeAdListener2. createView later builds a NativeAdView from a NativeAdTemplate. The
 * listener is one-shot and is cleared after the first load success or failure. Aspect ratio and
 * start-muted are fields that are read only when loadAd2 builds its options, so they must be set
 * first.
 */
package app.ads.admob;

import app.ads.sdk.core.base.provider.nativeads.BaseNativeAd;
import app.ads.sdk.core.base.provider.nativeads.NativeAdTemplate;
import app.ads.sdk.core.base.provider.nativeads.NativeAdViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

public final class NativeAdProvider extends BaseNativeAd implements NativeAd.OnNativeAdLoadedListener {

    /**
     * Set by createView and read by getAdChoicesView and destroy.
     */
    volatile NativeAdView adView;
    volatile NativeAd nativeAd;
    /**
     * NativeAdOptions aspect-ratio constant passed to the loader; it stays 0 when no ratio string
     * is given.
     */
    int mediaAspectRatio = 0;

    private Context context;
    private volatile NativeAdListener2 listener;


    private final String adUnitId;
    private boolean startMuted = false;

    static {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @SuppressWarnings({"VisibleForTests"})
    public NativeAdProvider(Context context, String adUnitId, NativeAdListener2 listener) {
        super(adUnitId);
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // retained by this provider.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.adUnitId = adUnitId;
    }

    public NativeAdProvider(Context context, String mediaAspectRatio, String adUnitId, NativeAdListener2 listener) {

        this(context, adUnitId, listener);
        // A null or empty ratio leaves mediaAspectRatio at 0. A non-empty string is matched
        // against four decoded names, and any other value maps to
        // NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN.
        if (!TextUtils.isEmpty(mediaAspectRatio)) {
            if (mediaAspectRatio.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY;
            } else if (mediaAspectRatio.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE;
            } else if (mediaAspectRatio.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT;
            } else if (mediaAspectRatio.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_SQUARE;
            } else {
                this.mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN;
            }
        }
    }

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
        // buildAdView, getMediaAspectRatio and the icon fallback in bindAdView all read this
        // stored ad.
        nativeAd = unifiedNativeAd;


        nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {

            }
        });

        // Asset copying is guarded as one block. A throw part way through, such as requireNonNull
        // on absent media content, skips the remaining setters and creativeType, but the listener
        // below is still notified.
        try {
            setTitle(nativeAd.getHeadline());
            setDescription(nativeAd.getBody());
            if (nativeAd.getIcon() != null && nativeAd.getIcon().getUri() != null) {
                setIconUrl(nativeAd.getIcon().getUri().toString());
            }
            // Only the first image is used, which matches setRequestMultipleImages(false) in
            // loadAd2. A first image without a URI leaves the image URL unset.
            if (nativeAd.getImages().size() > 0 && nativeAd.getImages().get(0).getUri() != null) {

                setImageUrl(Objects.requireNonNull(nativeAd.getImages().get(0).getUri()).toString());

            }
            setCallToAction(nativeAd.getCallToAction());
            Double rating2=nativeAd.getStarRating();
            // A missing star rating is reported as 5.0 rather than null.
            if(rating2 == null){
                rating2 = 5.0;
            }
            setRating(rating2);
            setAdvertiser(nativeAd.getAdvertiser());

            // creativeType is one of two decoded labels, chosen by whether the media content
            // carries video.
            if (Objects.requireNonNull(nativeAd.getMediaContent()).getVideoController().hasVideoContent()) {
                creativeType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                creativeType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Throwable e) {
        }

        if (listener != null) {
            listener.onAdLoaded2(this);
        }
        // Clearing the listener makes notification one-shot. onAdFailedToLoad does the same, so at
        // most one of the two callbacks reaches a listener.
        listener = null;

    }

    public final float getMediaAspectRatio() {
        if (nativeAd == null || nativeAd.getMediaContent() == null)
            return 0.0f;
        // Returns the SDK's width-to-height media ratio, so 16:9 media gives about 1.78. It
        // returns 0.0f before a load or when there is no media content.
        return nativeAd.getMediaContent().getAspectRatio();
    }

    /**
     * Returns non-null only after createView has stored a built view.
     */
    public final View getAdChoicesView() {
        if (adView != null) {
            return adView.getAdChoicesView();
        }
        return null;
    }

    /**
     * Requires a loaded nativeAd, because its media content goes through requireNonNull, which
     * throws NullPointerException when the content is absent.
     */
    private NativeAdView buildAdView(final NativeAdTemplate nativeAdView) {

        final NativeAdView adView = new NativeAdView(context);
        VideoController controller = Objects.requireNonNull(nativeAd.getMediaContent()).getVideoController();
        // Only video end and start are passed on to the base class notifications; play, pause and
        // mute do nothing.
        if (controller.hasVideoContent()) {
            controller.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                    onVideoCompleted();
                }

                @Override
                public void onVideoStart() {
                    onVideoStarted();
                }

                @Override
                public void onVideoPlay() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoMute(boolean mute) {
                }
            });
        }

        nativeAdView.layoutView.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));

        NativeAdViewHolder viewHolder = null;
        try {
            viewHolder = NativeAdViewHolder.create(nativeAdView.layoutView, nativeAdView);
        } catch (ClassCastException e) {
            // a view of another type than its asset's: the layout goes in without the ad's assets
            viewHolder = new NativeAdViewHolder();
            viewHolder.rootView = nativeAdView.layoutView;
        }

        // An Android View can have only one parent, so the template's layout is detached from any
        // earlier container before it goes into the new NativeAdView.
        ViewGroup viewGroup = (ViewGroup) viewHolder.rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(viewHolder.rootView);
        }
        adView.addView(viewHolder.rootView);

        // Asset views are registered before setNativeAd so the SDK can attach its click and
        // impression tracking to them.
        bindAdView(viewHolder, adView);

        adView.setNativeAd(nativeAd);
        ((ViewGroup) viewHolder.rootView.getParent())
                .setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adView;
    }

    @Override
    public final View createView(NativeAdTemplate nativeAdView) {

        // The built view is kept so that getAdChoicesView and destroy can reach it.
        adView = buildAdView(nativeAdView);
        adView.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adView;
    }

    private void bindAdView(@NonNull NativeAdViewHolder object, NativeAdView adView) {
        // Without a media container no media view is registered. Otherwise old children are
        // removed and replaced by a RatioMediaView sized to the ad's aspect ratio.
        FrameLayout mediaContainer = object.mediaContainer;
        if (mediaContainer != null) {
            mediaContainer.removeAllViews();
            RatioMediaView ratioMediaView = new RatioMediaView(context);
            ratioMediaView.setMediaRatio(getMediaAspectRatio());
            object.bindMediaView(ratioMediaView, getImageUrl());
            adView.setImageView(object.imageView);
            adView.setMediaView(ratioMediaView);
        }

        if (object.iconView != null || object.iconContainer != null) {
            // The icon is loaded by URL when a URL exists or no drawable is available. The
            // drawable is set directly only when there is no URL and a drawable exists.
            if (!TextUtils.isEmpty(getIconUrl()) || nativeAd.getIcon() == null || nativeAd.getIcon().getDrawable() == null) {
                object.loadIcon(getIconUrl());
            } else {
                object.setIconDrawable(nativeAd.getIcon().getDrawable());
            }
        }


        // An empty asset leaves the template's own text in place.
        if (object.titleView != null && !TextUtils.isEmpty(getTitle())) {
            object.titleView.setText(getTitle());
        }

        if (object.descriptionView != null && !TextUtils.isEmpty(getDescription())) {
            object.descriptionView.setText(getDescription());
        }

        if (object.callToActionView != null && !TextUtils.isEmpty(getCallToAction())) {
            object.callToActionView.setText(getCallToAction());
        }

        if (object.advertiserView != null && !TextUtils.isEmpty(getAdvertiser())) {
            object.advertiserView.setText(getAdvertiser());
        }


        if (object.adChoicesContainer != null && getAdChoicesView() != null) {
            object.adChoicesContainer.addView(getAdChoicesView());
        }


        // Every asset view is registered, even when its text was skipped or the view is null.
        adView.setHeadlineView(object.titleView);
        adView.setBodyView(object.descriptionView);
        adView.setCallToActionView(object.callToActionView);
        adView.setAdvertiserView(object.advertiserView);
        adView.setIconView(object.iconView);

    }

    /**
     * Read only by loadAd2, so it must be called before loading to take effect.
     */
    public final void setStartMuted3(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public final void loadAd2(Context context) {

        // Builds the options from the current startMuted and mediaAspectRatio, and asks for a
        // single image.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(startMuted).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).setMediaAspectRatio(mediaAspectRatio).setRequestMultipleImages(false).build();
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId).forNativeAd(NativeAdProvider.this);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                NativeAdProvider.this.notifyClicked();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failure reports the SDK code and message once, then clears the listener just
                // as a successful load does.
                if (listener != null) {
                    listener.onAdFailedToLoad2(loadAdError.getCode(), loadAdError.getMessage());
                }
                listener = null;

            }

            @Override
            public void onAdImpression() {
                NativeAdProvider.this.notifyImpression();
            }
        };
        // Loading uses an Ad Manager request; results come back through onNativeAdLoaded or this
        // AdListener.
        builder.withAdListener(adListener).withNativeAdOptions(adOptions).build().loadAd(new AdManagerAdRequest.Builder().build());
    }

    /**
     * Destroys the view before the ad and detaches the paid-event listener. After this, load
     * callbacks no longer reach any listener and getAdChoicesView returns null.
     */
    @Override
    public final void destroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        listener = null;
        context = null;
        if (nativeAd != null) {
            nativeAd.setOnPaidEventListener(null);
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * A receiver gets either the loaded provider itself through onAdLoaded2, or the SDK error code
     * and message through onAdFailedToLoad2.
     */
    protected interface NativeAdListener2 {

        void onAdLoaded2(BaseNativeAd adUtil);

        void onAdFailedToLoad2(int code, String codeMsg);
    }
}
