// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import java.util.Collections;
import java.util.List;

public abstract class NativeAd {
    private OnPaidEventListener onPaidEventListener;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private final MediaContent mediaContent = new MediaContent();

    protected NativeAd() {}

    /** Stand-in only: the ad every native load delivers. */
    public static NativeAd create() { return new NativeAd() {}; }

    public String getHeadline() { return "Ad"; }
    public String getBody() { return ""; }
    public String getCallToAction() { return "Open"; }
    public String getAdvertiser() { return ""; }
    public String getStore() { return ""; }
    public String getPrice() { return ""; }
    public Double getStarRating() { return null; }
    public Image getIcon() { return null; }
    public List<Image> getImages() { return Collections.emptyList(); }
    public MediaContent getMediaContent() { return mediaContent; }
    public Bundle getExtras() { return new Bundle(); }
    public ResponseInfo getResponseInfo() { return responseInfo; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }
    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }
    public void recordImpression(Bundle extras) {}
    public void performClick(Bundle extras) {}
    public void destroy() {}

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
        public abstract Uri getUri();
        public abstract double getScale();
    }
}
