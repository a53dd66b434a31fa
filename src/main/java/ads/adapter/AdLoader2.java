/*
 * Wraps a Google Mobile Ads native ad behind the ad.view.NativeAd base class. loadAd builds the
 * request, and the SDK then calls onNativeAdLoaded, which copies the ad's assets into base-class
 * fields and notifies the listener once; createView later binds those fields into a NativeAdView.
 * The loaded nativeAd is state shared by getResponseId, getAdInfo, hasStore, getMediaAspectRatio
 * and the view builders, so they return null, false or 0, or fail, until a load succeeds. Paid
 * events go to AdRevenueTracker, and reset releases the view, the ad, the listener and the
 * context.
 */
package ads.adapter;

import app.lifecycle.tracker.AppContext;
import ad.view.LoadOptionsBase;
import ad.view.NativeAdViewHolder;
import app.config.TimeoutConfig;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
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

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The instance is its own OnNativeAdLoadedListener, and its listener field is cleared after the
 * first success or failure, so each instance reports one load outcome.
 */
public final class AdLoader2 extends ad.view.NativeAd implements NativeAd.OnNativeAdLoadedListener {
    /**
     * At most one of these calls reaches a given listener, because the field holding it is set to
     * null after either one fires.
     */
    protected interface NativeAdListener {
        void onAdLoaded(ad.view.NativeAd nativeAdData);

        void onError(int code, String message);
    }

    NativeAd nativeAd;
    Context context;

    /**
     * Caches filled lazily on the first read after a load; volatile so a value written on one
     * thread is seen on another.
     */
    private volatile String responseId, adInfo;
    NativeAdListener listener;
    String adUnitId;
    Map<String, Object> extras;
    private boolean startMuted = false;
    /**
     * Changed only by the four-argument constructor and read in loadAd when NativeAdOptions is
     * built.
     */
    int mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN;

    NativeAdView adView;

    static {
        TextResolver.resolve(new byte[]{}, new byte[]{});
    }

    public AdLoader2(Context context, String adUnitId, NativeAdListener listener) {
        // Keeps the application context rather than the caller's, so the instance does not hold an
        // Activity; reset sets it to null.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.adUnitId = adUnitId;
    }

    public AdLoader2(Context context, String templateType, String adUnitId, NativeAdListener listener) {
        this(context, adUnitId, listener);
        // A null or empty templateType skips the mapping and keeps the UNKNOWN default.
        if (!TextUtils.isEmpty(templateType)) {
            // Maps the template type to a native media aspect ratio
            int index = -1;
            // The hash only narrows the candidates and equals confirms the match, so text whose
            // hash collides with a case but differs keeps index -1.
            switch (templateType.hashCode()) {
                case -663430883:
                    if (templateType.equals(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;
                case 317010698:
                    if (templateType.equals(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 1535600940:
                    if (templateType.equals(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;
                case 1688133708:
                    if (templateType.equals(TextResolver.resolve(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
                default:
                    break;
            }
            // Any index outside 0 to 3, including -1 for an unmatched type, gives UNKNOWN, the
            // same as the field's default.
            switch (index) {
                case 0:
                    mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY;
                    break;
                case 1:
                    mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE;
                    break;
                case 2:
                    mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT;
                    break;
                case 3:
                    mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_SQUARE;
                    break;
                default:
                    mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN;
                    break;
            }
        }
    }

    public final String getResponseId() {
        // Returns null before a load succeeds or after reset, even if a value was cached earlier.
        if (nativeAd == null) return null;

        // The tracker result is cached, but an empty result is requested again on the next call.
        if (TextUtils.isEmpty(responseId)) {
            responseId = AdRevenueTracker.getInstance().getResponseId(nativeAd.getResponseInfo());
        }
        return responseId;
    }

    public final String getAdInfo() {
        if (nativeAd == null) return null;

        // Same lazy caching as getResponseId, keyed by the ad unit and the response info.
        if (TextUtils.isEmpty(adInfo)) {
            adInfo = AdRevenueTracker.getInstance().getPlacement(adUnitId, nativeAd.getResponseInfo());
        }
        return adInfo;
    }

    public final View getAdChoicesView() {
        // Non-null only after createView has stored adView and before reset clears it.
        if (adView != null) return adView.getAdChoicesView();
        return null;
    }

    @Override
    public final void reset() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        listener = null;
        context = null;
        if (nativeAd != null) {
            // The paid-event listener is detached before destroy so the callback no longer
            // references this object.
            nativeAd.setOnPaidEventListener(null);
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    public final float getMediaAspectRatio() {
        // 0f means there is no media content, either because no ad is loaded or because the ad has
        // none.
        if (nativeAd == null || nativeAd.getMediaContent() == null) {
            return 0f;
        }
        return nativeAd.getMediaContent().getAspectRatio();
    }

    public final void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    /**
     * Must run after setStartMuted and setExtras, since their values are read only here, when the
     * options and the request are built.
     */
    public final void loadAd(Context application) {
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(startMuted).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).setMediaAspectRatio(mediaAspectRatio).setRequestMultipleImages(false).build();
        // forNativeAd(this) makes onNativeAdLoaded the success path; the AdListener covers
        // failures, clicks and impressions.
        AdLoader adLoader = new AdLoader.Builder(application.getApplicationContext(), adUnitId).forNativeAd(this).withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                onAdClicked2();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                if (listener != null) {
                    listener.onError(error.getCode(), error.getMessage());
                }
                // Clearing the listener keeps it to a single call, matching the success path in
                // onNativeAdLoaded.
                listener = null;
            }

            @Override
            public void onAdImpression() {
                // new Handler() binds to the looper of the thread delivering the impression, and
                // notifyAdImpressed runs 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyAdImpressed();
                    }
                }, 500);
            }
        }).withNativeAdOptions(adOptions).build();
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setHttpTimeoutMillis(TimeoutConfig.getInstance().getConnectTimeout());
        // The content URL is applied only when the key is present with a non-empty value; the
        // value is cast to CharSequence and then String, so a non-string value throws
        // ClassCastException.
        if (extras != null && extras.containsKey(TextResolver.resolve(new byte[]{}, new byte[]{})) && !TextUtils.isEmpty((CharSequence) extras.get(TextResolver.resolve(new byte[]{}, new byte[]{}))))
            builder.setContentUrl((String) extras.get(TextResolver.resolve(new byte[]{}, new byte[]{})));

        // Neighboring URLs are set only when the value is a List; its elements are taken as
        // strings without a check.
        if (extras != null && extras.containsKey(TextResolver.resolve(new byte[]{}, new byte[]{})) && extras.get(TextResolver.resolve(new byte[]{}, new byte[]{})) != null) {
            if (extras.get(TextResolver.resolve(new byte[]{}, new byte[]{})) instanceof List)
                builder.setNeighboringContentUrls((List<String>) extras.get(TextResolver.resolve(new byte[]{}, new byte[]{})));
        }
        adLoader.loadAd(builder.build());
    }

    public final void setStartMuted(boolean val) {
        startMuted = val;
    }

    public final boolean hasStore() {
        // True only for a loaded ad whose store field is non-empty.
        return nativeAd != null && !TextUtils.isEmpty(nativeAd.getStore());
    }

    @Override
    public final View createView(LoadOptionsBase options) {
        adView = createNativeAdView(options);
        adView.setTag(TextResolver.resolve(new byte[]{}, new byte[]{}));
        return adView;
    }

    /**
     * Each asset is applied only when its holder view exists and its value is non-empty. The
     * base-class fields read here are filled crosswise by onNativeAdLoaded (headline via setBody,
     * body via setTitle, icon URI via setPrice, first image URI via setAdvertiser, advertiser via
     * setImageUrl), so each text still reaches its matching SDK view; change both methods
     * together.
     */
    private void populateAdView(@NonNull NativeAdViewHolder holder, NativeAdView nativeAdView) {
        if (holder.adChoicesContainer != null) {
            holder.adChoicesContainer.removeAllViews();
            // adChoicesContainer hosts the media: a MediaRatioView sized by getMediaAspectRatio,
            // which is 0f when the ad has no media content.
            MediaRatioView mediaView = new MediaRatioView(context);
            mediaView.setMediaRatio(getMediaAspectRatio());

            // For the media type matched here, the container loads with no image URL. Otherwise it
            // loads getAdvertiser(), the first image URI, fit-center, and its main image view is
            // registered as the ad's image asset.
            if (TextResolver.resolve(new byte[]{}, new byte[]{}) == getMediaType()) {
                holder.adChoicesContainer.loadImageFitCenter(mediaView, holder, null);
            } else {
                mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.adChoicesContainer.loadImageFitCenter(mediaView, holder, getAdvertiser());
                nativeAdView.setImageView(holder.adChoicesContainer.getMainImageView());
            }
            // The media view must be registered first, because its content is set through
            // nativeAdView.getMediaView().
            nativeAdView.setMediaView(mediaView);
            nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }
        if (holder.privacyIconView != null) {
            // The SDK's icon drawable is used only when no icon URI was stored; otherwise Glide
            // loads that URI using the app-wide context.
            if (TextUtils.isEmpty(getPrice()) && nativeAd.getIcon() != null && nativeAd.getIcon().getDrawable() != null) {
                holder.privacyIconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            } else {
                Glide.with(AppContext.getContext()).load(getPrice()).into(holder.privacyIconView);
            }
        }
        if (holder.titleTextView != null) {
            if (!TextUtils.isEmpty(getBody())) {
                holder.titleTextView.setText(getBody());
            }
        }
        if (holder.bodyTextView != null) {
            if (!TextUtils.isEmpty(getTitle())) {
                holder.bodyTextView.setText(getTitle());
            }
        }
        if (holder.callToActionTextView != null) {
            if (!TextUtils.isEmpty(getCallToAction())) {
                holder.callToActionTextView.setText(getCallToAction());
            }
        }
        if (holder.advertiserTextView != null) {
            if (!TextUtils.isEmpty(getImageUrl())) {
                holder.advertiserTextView.setText(getImageUrl());
            }
        }
        if (holder.mediaContainer != null && getAdChoicesView() != null) {
            holder.mediaContainer.addView(getAdChoicesView());
        }

        // Registering these views lets the SDK treat them as the headline, body, call-to-action,
        // advertiser and icon assets; holder views that are null are passed as null.
        nativeAdView.setHeadlineView(holder.titleTextView);
        nativeAdView.setBodyView(holder.bodyTextView);
        nativeAdView.setCallToActionView(holder.callToActionTextView);
        nativeAdView.setAdvertiserView(holder.advertiserTextView);
        nativeAdView.setIconView(holder.privacyIconView);
    }

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd loadedAd) {
        this.nativeAd = loadedAd;
        // At event time the paid listener forwards getRecord(), the response info, the value and
        // the ad unit to AdRevenueTracker.
        this.nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                AdRevenueTracker.getInstance()
                        .trackRevenue(getRecord(), nativeAd.getResponseInfo(), adValue, adUnitId);
            }
        });
        // The outer catch of Throwable ensures the listener below is still notified when copying
        // an asset fails; assets copied before the failure stay set.
        try {
            setBody(nativeAd.getHeadline());
            setTitle(nativeAd.getBody());
            if (nativeAd.getIcon() != null && nativeAd.getIcon().getUri() != null) {
                setPrice(nativeAd.getIcon().getUri().toString());
            }
            try {
                // Only the first image is used, and the inner catch keeps a failure here from
                // skipping the remaining assets.
                if (nativeAd.getImages().size() > 0 && nativeAd.getImages().get(0).getUri() != null) {
                    setAdvertiser(Objects.requireNonNull(nativeAd.getImages().get(0).getUri()).toString());
                }
            } catch (Exception e) {
            }
            setCallToAction(nativeAd.getCallToAction());

            // A missing star rating is passed on as 5.
            checkStarRating(nativeAd.getStarRating() == null ? 5D : (nativeAd.getStarRating()));

            setImageUrl(nativeAd.getAdvertiser());
            try {
                // mediaType records whether the media has video; if media content is null, the
                // exception is swallowed and mediaType keeps its earlier value.
                if (Objects.requireNonNull(nativeAd.getMediaContent()).getVideoController().hasVideoContent()) {
                    mediaType = TextResolver.resolve(new byte[]{}, new byte[]{});
                } else {
                    mediaType = TextResolver.resolve(new byte[]{}, new byte[]{});
                }
            } catch (Exception e) {
            }
        } catch (Throwable e) {
        }

        // Fires the listener once and then clears it, like the failure path in loadAd.
        if (listener != null) {
            listener.onAdLoaded(this);
        }
        listener = null;
    }

    private NativeAdView createNativeAdView(LoadOptionsBase options) {
        NativeAdView nativeAdView = new NativeAdView(context);
        try {
            // Video callbacks are installed only when the media has video. onVideoStart and
            // onVideoEnd forward to the base-class notifiers, the other overrides only call super,
            // and a null media content is swallowed.
            VideoController videoController = Objects.requireNonNull(this.nativeAd.getMediaContent()).getVideoController();
            if (videoController.hasVideoContent()) {
                videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                        notifyVideoEnd();
                    }

                    @Override
                    public void onVideoMute(boolean muted) {
                        super.onVideoMute(muted);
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
                        notifyVideoStart();
                    }
                });
            }
        } catch (Exception e) {
        }

        options.adContainerView.setTag(TextResolver.resolve(new byte[]{}, new byte[]{}));
        NativeAdViewHolder adViewHolder = NativeAdViewHolder.bind(options.adContainerView, options);
        // A View can have only one parent, so the bound root view is detached from any earlier
        // parent; otherwise addView throws IllegalStateException.
        ViewGroup oldParent = (ViewGroup) adViewHolder.rootView.getParent();
        if (oldParent != null) {
            oldParent.removeView(adViewHolder.rootView);
        }
        nativeAdView.addView(adViewHolder.rootView);
        populateAdView(adViewHolder, nativeAdView);
        // setNativeAd runs after populateAdView so the asset views are already registered when the
        // ad is attached.
        nativeAdView.setNativeAd(nativeAd);
        ((ViewGroup) adViewHolder.rootView.getParent()).setTag(TextResolver.resolve(new byte[]{}, new byte[]{}));

        // With autoPlayEnabled, the call-to-action is shown only for ads that name a store, which
        // requires callToActionTextView to be non-null in that case.
        if (options.autoPlayEnabled) {
            if (!hasStore()) {
                adViewHolder.callToActionTextView.setVisibility(View.GONE);
            } else {
                adViewHolder.callToActionTextView.setVisibility(View.VISIBLE);
            }
        }
        return nativeAdView;
    }
}
