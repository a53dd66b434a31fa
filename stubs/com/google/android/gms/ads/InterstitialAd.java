// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.Delivery;

/** The older interstitial API (an ad object loaded and shown in place). */
public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdListener(AdListener listener) { this.adListener = listener; }
    public boolean isLoaded() { return loaded; }

    public void loadAd(AdRequest request) {
        Delivery.post(() -> { loaded = true; if (adListener != null) adListener.onAdLoaded(); });
    }

    public void show() {
        if (adListener == null) return;
        adListener.onAdOpened();
        adListener.onAdImpression();
        adListener.onAdClosed();
    }
}
