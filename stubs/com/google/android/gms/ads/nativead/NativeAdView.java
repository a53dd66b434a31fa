// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView, advertiserView, imageView, priceView, storeView, starRatingView;
    private MediaView mediaView;
    private AdChoicesView adChoicesView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) { super(context); }
    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setHeadlineView(View v) { headlineView = v; }
    public View getHeadlineView() { return headlineView; }
    public void setBodyView(View v) { bodyView = v; }
    public View getBodyView() { return bodyView; }
    public void setCallToActionView(View v) { callToActionView = v; }
    public View getCallToActionView() { return callToActionView; }
    public void setIconView(View v) { iconView = v; }
    public View getIconView() { return iconView; }
    public void setAdvertiserView(View v) { advertiserView = v; }
    public View getAdvertiserView() { return advertiserView; }
    public void setImageView(View v) { imageView = v; }
    public View getImageView() { return imageView; }
    public void setPriceView(View v) { priceView = v; }
    public void setStoreView(View v) { storeView = v; }
    public void setStarRatingView(View v) { starRatingView = v; }
    public void setMediaView(MediaView v) { mediaView = v; if (v != null && nativeAd != null) v.setMediaContent(nativeAd.getMediaContent()); }
    public MediaView getMediaView() { return mediaView; }
    public void setAdChoicesView(AdChoicesView v) { adChoicesView = v; }
    public AdChoicesView getAdChoicesView() { return adChoicesView; }
    public void setNativeAd(NativeAd ad) { nativeAd = ad; if (mediaView != null && ad != null) mediaView.setMediaContent(ad.getMediaContent()); }
    public void destroy() {}
}
