// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;
import com.google.android.gms.ads.formats.NativeAd;
import java.util.List;
import java.util.Map;

public abstract class UnifiedNativeAdMapper {
    private String headline, body, callToAction, advertiser, store, price;
    private Double starRating;
    private NativeAd.Image icon;
    private List<NativeAd.Image> images;
    private Bundle extras = new Bundle();
    private boolean overrideClickHandling, overrideImpressionRecording;

    public final void setHeadline(String v) { headline = v; }
    public final String getHeadline() { return headline; }
    public final void setBody(String v) { body = v; }
    public final String getBody() { return body; }
    public final void setCallToAction(String v) { callToAction = v; }
    public final String getCallToAction() { return callToAction; }
    public final void setAdvertiser(String v) { advertiser = v; }
    public final String getAdvertiser() { return advertiser; }
    public final void setStore(String v) { store = v; }
    public final void setPrice(String v) { price = v; }
    public final void setStarRating(Double v) { starRating = v; }
    public final void setIcon(NativeAd.Image v) { icon = v; }
    public final NativeAd.Image getIcon() { return icon; }
    public final void setImages(List<NativeAd.Image> v) { images = v; }
    public final List<NativeAd.Image> getImages() { return images; }
    public final void setExtras(Bundle v) { extras = v; }
    public final Bundle getExtras() { return extras; }
    public final void setOverrideClickHandling(boolean v) { overrideClickHandling = v; }
    public final void setOverrideImpressionRecording(boolean v) { overrideImpressionRecording = v; }
    public final void setHasVideoContent(boolean v) {}
    public final void setMediaView(View v) {}

    public void recordImpression() {}
    public void handleClick(View view) {}
    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {}
    public void untrackView(View view) {}
}
