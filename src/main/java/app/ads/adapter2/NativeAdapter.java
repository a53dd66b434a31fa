/*
 * Wraps one Pangle native ad as the mediation framework's NativeAd. loadAd requests the ad with
 * PAGNativeAd.loadAd; on success it stores the ad and its data, copies title, body, icon url and
 * button text into the base class, and reports itself to the NativeLoadListener. createView then
 * fills the caller's layout from the stored data and registers the views with Pangle, whose click
 * and show callbacks become notifyClicked and notifyImpression on the base class. createView only
 * works after a successful load, since it returns null until adData is set.
 */
package app.ads.adapter2;

import sdk.core.runtime.base.module.loader.nativead.NativeAd;
import sdk.core.runtime.base.module.loader.nativead.ViewBinder;

import ads.init.StringDecryptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;

import java.util.ArrayList;
import java.util.List;

public class NativeAdapter extends NativeAd {

    static {StringDecryptor.decode(new byte[]{}, new byte[]{});}

    /**
     * The application context, used for Glide, so the adapter does not hold on to an activity.
     */
    private Context appContext;
    /**
     * Implemented by NativeAdLoader to forward load results to its requestCallback.
     */
    protected interface NativeLoadListener {
        void onLoaded(NativeAd nativeAdData);
        void onLoadFailed(int errorCode, String errorMsg);
    }
    /**
     * Volatile because it is read inside SDK load callbacks.
     */
    volatile NativeLoadListener listener;

    /**
     * Both fields are filled together in onAdLoaded and stay null if loading fails.
     */
    private PAGNativeAdData adData;
    private PAGNativeAd nativeAd;

    public NativeAdapter(Context context, String unitId, NativeLoadListener listener) {
        super(unitId);
        // The context must not be null, since getApplicationContext is called on it right away.
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    // The extra value is accepted but not used
    public NativeAdapter(Context context, String extra, String unitId, NativeLoadListener listener) {
        this(context, unitId, listener);
    }

    private void registerInteraction(ViewGroup nativeAdView, List<View> clickableViews,
                                     List<View> creativeViews, View skipView) {
        // Without a loaded ad there is nothing to register with, so the views are left
        // unregistered.
        if (nativeAd == null) return;
        nativeAd.registerViewForInteraction(nativeAdView, clickableViews, creativeViews, skipView, new PAGNativeAdInteractionListener() {
            @Override
            public void onAdClicked() {
                // Clicks and showings are forwarded to the base class; dismissal is ignored.
                notifyClicked();
            }

            @Override
            public void onAdShowed() {
                notifyImpression();
            }

            @Override
            public void onAdDismissed() {
            }
        });
    }

    /**
     * The context argument is not used; the request uses the unitId given to the superclass
     * constructor.
     */
    public void loadAd(Context context) {
        PAGNativeRequest nativeRequest = new PAGNativeRequest();

        PAGNativeAdLoadListener loadListener = new PAGNativeAdLoadListener() {
            @Override
            public void onAdLoaded(PAGNativeAd pagNativeAd) {
                nativeAd = pagNativeAd;
                adData = nativeAd.getNativeAdData();
                // A failure while copying fields is swallowed, so the listener still hears
                // onLoaded with whatever fields were set before it.
                try {
                    setTitle(adData.getTitle());
                    setBody(adData.getDescription());
                    PAGImageItem icon = adData.getIcon();
                    // The icon url is set only when the icon and its url both exist; otherwise the
                    // base value is left as it is.
                    if (icon != null && icon.getImageUrl() != null) {
                        setIconUrl(icon.getImageUrl());
                    }
                    setButtonText(adData.getButtonText());
                } catch (Throwable throwable) {}

                if (listener != null) {
                    listener.onLoaded(NativeAdapter.this);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onLoadFailed(errorCode, errorMsg);
                }
            }
        };

        PAGNativeAd.loadAd(unitId, nativeRequest, loadListener);
    }

    @Override
    public View createView(ViewBinder viewIds) {
        // Returns null before a successful load or when the binder has no main view.
        if (adData == null)
            return null;
        View adView = viewIds.mainView;
        if (adView == null)
            return null;

        // Text, button and icon views receive clicks; only the media container goes in the
        // creative list.
        List<View> clickableViews = new ArrayList<>(4);
        List<View> creativeViews = new ArrayList<>(2);

        TextView titleTxt = adView.findViewById(viewIds.titleId);
        if (titleTxt != null) {
            titleTxt.setText(adData.getTitle());
            clickableViews.add(titleTxt);
        }

        TextView descTxt = adView.findViewById(viewIds.bodyId);
        if (descTxt != null) {
            descTxt.setText(adData.getDescription());
            clickableViews.add(descTxt);
        }

        // The button is looked up by viewIds.iconId, the media container by ratingId and the image
        // by mediaId.
        Button actionBtn = adView.findViewById(viewIds.iconId);
        if (actionBtn != null) {
            actionBtn.setText(adData.getButtonText());
            clickableViews.add(actionBtn);
        }

        ViewGroup mediaView = adView.findViewById(viewIds.ratingId);
        if (mediaView != null && adData.getMediaView() != null) {
            mediaView.addView(adData.getMediaView());
            creativeViews.add(mediaView);
        }

        ImageView iconView = adView.findViewById(viewIds.mediaId);
        if (iconView != null) {
            PAGImageItem icon = adData.getIcon();
            String iconUrl = icon != null ? icon.getImageUrl() : null;
            // Loads the icon url into the image view; the url is null when the ad has no icon.
            Glide.with(appContext)
                    .load(iconUrl)
                    .into(iconView);
            clickableViews.add(iconView);
        }

        // The main view is cast to ViewGroup, so a binder whose main view is not a ViewGroup
        // throws ClassCastException here; no skip view is passed.
        registerInteraction((ViewGroup)adView, clickableViews, creativeViews, null);
        return adView;
    }
}
