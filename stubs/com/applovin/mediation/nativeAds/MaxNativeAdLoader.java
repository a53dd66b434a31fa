// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.nativeAds), which is not served: called members only.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.impl.mediation.StubMaxAd;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;

/** Every load delivers a native ad; render reports the revenue of the shown ad; a click on it is reported. */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) { this.adUnitId = adUnitId; }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    public void loadAd() { loadAd(null); }

    public void loadAd(MaxNativeAdView view) {
        StubMaxAd ad = new StubMaxAd(adUnitId, MaxAdFormat.NATIVE);
        StubMaxAd.post(() -> { if (listener != null) listener.onNativeAdLoaded(view, ad); });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        view.setOnClickListener(v -> { if (listener != null) listener.onNativeAdClicked(ad); });
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        return true;
    }

    public void destroy(MaxAd ad) {}
    public void destroy() {}
}
