/*
 * Wraps a Facebook Audience Network NativeAd as the app's BaseNativeAd. loadAd creates the SDK ad
 * and requests it, adding the bid payload when a bid config is present. It reports the first valid
 * load or error once through the LoadListener, then clears the listener. getView builds a
 * NativeAdLayout on its first call and returns that same layout afterwards. Building the layout
 * turns the binder's view into a view holder, moves its root into the layout, fills it from the
 * loaded ad and registers it for interaction. Binding reads the nativeAd field, which only loadAd
 * sets, so loadAd has to come first; clicks and impressions go to the inherited adListener.
 */
package app.ads.facebook;

import app.lifecycle.tracker.AppContext;
import app.ads.sdk.core.bidding.AdConfig2;
import app.ads.sdk.core.model.formats.nativead.BaseNativeAd;
import app.ads.sdk.core.base.provider.nativeads.NativeAdViewHolder;
import app.ads.sdk.core.model.formats.nativead.NativeViewBinder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAd extends BaseNativeAd {
    private final Context context;
    private final String placementId;
    private final AdConfig2 bidConfig;
    /**
     * Replaced by each loadAd call and read from SDK callbacks and view binding, so it is volatile
     * for cross-thread visibility.
     */
    private volatile NativeAd nativeAd;

    /**
     * Set to null after an error or a valid load, so the caller gets at most one load result.
     */
    private volatile LoadListener listener;
    /**
     * Cached by getView, so later calls return the first layout even when given a different
     * binder.
     */
    private volatile NativeAdLayout adLayout;

    private MediaView mediaView;

    static {
        // Decoded value is unused
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Only stores its arguments; no request is made until loadAd.
     */
    public FacebookNativeAd(Context context, String placementId, AdConfig2 bidConfig, LoadListener listener) {
        super(placementId);
        this.context = context;
        this.placementId = placementId;
        this.bidConfig = bidConfig;
        this.listener = listener;
    }

    public void setDebugMode(boolean enable) {
    }

    /**
     * Fills only the holder views that are present and skips null slots. Only the call-to-action
     * view is collected as an explicit click target.
     */
    private void bindAdViews(NativeAdViewHolder viewHolder, final NativeAd ad, NativeAdLayout adLayout) {
        final List<View> clickViews = new ArrayList<>();
        // The URL from getIconUrl() is used unless it is empty and the SDK ad has its own icon
        // URL; for example, an empty inherited URL plus an SDK icon loads the SDK icon.
        if (viewHolder.iconContainer != null || viewHolder.iconView != null) {
            if (TextUtils.isEmpty(getIconUrl()) && nativeAd.getAdIcon() != null && nativeAd.getAdIcon().getUrl() != null) {
                viewHolder.loadIcon(nativeAd.getAdIcon().getUrl());
            } else {
                viewHolder.loadIcon(getIconUrl());
            }
        }
        if (viewHolder.advertiserNameView != null) {
            viewHolder.advertiserNameView.setText(ad.getAdvertiserName());
        }
        if (viewHolder.sponsoredLabelView != null) {
            viewHolder.sponsoredLabelView.setText(ad.getSponsoredTranslation());
        }

        // Clearing the container first leaves the AdOptionsView as its only child.
        if (viewHolder.adChoicesContainer != null && nativeAd.getAdChoicesIcon() != null) {
            AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adLayout);
            viewHolder.adChoicesContainer.removeAllViews();
            viewHolder.adChoicesContainer.addView(adOptionsView, 0);
        }

        // Created even without a media container, because registerViewForInteraction below always
        // receives a MediaView.
        final MediaView mediaView = new MediaView(context);
        if (viewHolder.mediaContainer != null) {
            viewHolder.mediaContainer.removeAllViews();
            viewHolder.setMediaView(mediaView, null);
        }

        if (viewHolder.socialContextView != null) {
            viewHolder.socialContextView.setText(ad.getAdSocialContext());
        }

        if (viewHolder.bodyView != null) {
            viewHolder.bodyView.setText(ad.getAdBodyText());
        }

        if (viewHolder.callToActionView != null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            viewHolder.callToActionView.setVisibility(ad.hasCallToAction()
                    ? View.VISIBLE : View.INVISIBLE);
            viewHolder.callToActionView.setText(ad.getAdCallToAction());
            clickViews.add(viewHolder.callToActionView);
        }

        // Registration runs on the main thread because it attaches to views. With no collected
        // click views, the overload without a click list is used.
        AppContext.getInstance().runOnMainThread(() -> {
            if (clickViews.isEmpty()) {
                ad.registerViewForInteraction(adLayout, mediaView, viewHolder.iconView);
            } else {
                ad.registerViewForInteraction(adLayout, mediaView, viewHolder.iconView, clickViews);
            }
        });
    }

    private NativeAdLayout createAdLayout(NativeViewBinder adView) {
        final NativeAdLayout adLayout = new NativeAdLayout(context);

        View tmpView = adView.layoutView;
        tmpView.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NativeAdViewHolder nativeAdViewHolder = null;
        // If a view has an unexpected type, the holder stays null and the returned layout stays
        // empty and unbound.
        try {
            nativeAdViewHolder = NativeAdViewHolder.from(adView.layoutView, adView);
        } catch (ClassCastException e) {
            // Views of unexpected types leave the layout empty
        }

        if (nativeAdViewHolder != null) {
            // An Android view can have only one parent, so the root is detached first; otherwise
            // addView would throw IllegalStateException.
            ViewGroup parent = (ViewGroup) nativeAdViewHolder.rootView.getParent();
            if (parent != null) {
                parent.removeView(nativeAdViewHolder.rootView);
                parent.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            adLayout.addView(nativeAdViewHolder.rootView);
            bindAdViews(nativeAdViewHolder, nativeAd, adLayout);
        }

        return adLayout;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad drops its view registration before it is
        // destroyed.
        super.destroy();
        if (mediaView != null) {
            mediaView.destroy();
        }
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
    }

    /**
     * Each call replaces nativeAd, so callbacks from an earlier request fail the identity check in
     * onAdLoaded and are ignored.
     */
    public void loadAd(Context context) {
        nativeAd = new NativeAd(context, placementId);
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                if (adListener != null) {
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (listener != null) {
                    listener.onAdError(adError.getErrorCode(), adError.getErrorMessage());
                }
                // Cleared even when it was already null, so later callbacks report nothing.
                listener = null;

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops callbacks for any ad other than the current one, including after a reload.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Clears any existing view registration before the ad is handed out for binding.
                nativeAd.unregisterView();

                // If the ad is not loaded or has been invalidated, the listener is kept and
                // nothing is reported.
                if (nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated()) {
                    if (listener != null) {
                        listener.onAdLoaded(FacebookNativeAd.this);
                    }

                    listener = null;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (adListener != null) {
                    // Passes null because no specific view is identified for the click.
                    adListener.onAdClicked(null);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (adListener != null) {
                    adListener.onAdImpression();
                }
            }
        };

        // With no bid config the bid is null; the listener is attached through the load config
        // rather than set on the ad.
        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener)
                .withBid(bidConfig == null ? null : bidConfig.getBidPayload()).build();

        nativeAd.loadAd(loadAdConfig);
    }

    // Return native ad view
    @Override
    public View getView(NativeViewBinder adView) {
        // Unsynchronised lazy build; the tag is set only on the first, newly created layout.
        if (adLayout == null) {
            adLayout = createAdLayout(adView);
            adLayout.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLayout;
    }

    public interface LoadListener {
        void onAdLoaded(BaseNativeAd ad);

        void onAdError(int code, String message);
    }
}
