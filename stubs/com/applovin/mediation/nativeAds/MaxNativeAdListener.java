// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.nativeAds), which is not served: called members only.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdListener {
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {}
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {}
    public void onNativeAdClicked(MaxAd ad) {}
    public void onNativeAdExpired(MaxAd ad) {}
}
