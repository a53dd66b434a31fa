// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.Delivery;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) { this.builder = builder; }

    public boolean isLoading() { return false; }

    /** Loads for any unit: a native ad to the listener, then loaded, impression and its paid event. */
    public void loadAd(AdRequest request) {
        Delivery.post(() -> {
            NativeAd ad = NativeAd.create();
            if (builder.nativeListener != null) builder.nativeListener.onNativeAdLoaded(ad);
            if (builder.adListener != null) { builder.adListener.onAdLoaded(); builder.adListener.onAdImpression(); }
            Delivery.paid(ad.getOnPaidEventListener());
        });
    }

    public void loadAds(AdRequest request, int maxNumberOfAds) { loadAd(request); }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) { this.adUnitId = adUnitId; }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { nativeListener = listener; return this; }
        public Builder withAdListener(AdListener listener) { adListener = listener; return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(this); }
    }
}
