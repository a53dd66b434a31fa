/*
 * Forwards Audience Network interstitial events to an InterstitialAdapter in the same package. It
 * reads the adapter's listener and loadCallback fields at each event, so callbacks set after
 * construction are still reached. Load results go to loadCallback, while display, click and
 * dismiss events go to listener.
 */
package app.ads.facebook;

import sdk.core.runtime.base.module.AdError2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Listener implementation for Facebook interstitial.
 */
class FacebookInterstitialListener implements InterstitialAdListener  {
    final InterstitialAdapter adapter;

    FacebookInterstitialListener(InterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // An error is reported on both channels, so a load failure also reaches listener.onAdError
        // and a display failure also reaches loadCallback.
        if (adapter.listener != null) {
            AdError2 adError2 = new AdError2(
                    String.valueOf(adError.getErrorCode()),
                    adError.getErrorMessage());
            adapter.listener.onAdError(adError2);
        }
        if (adapter.loadCallback != null) {
            adapter.loadCallback.onError(
                    String.valueOf(adError.getErrorCode()),
                    adError.getErrorMessage());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (adapter.loadCallback != null) {
            // A successful load passes no ad object on.
            adapter.loadCallback.onLoaded(null);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (adapter.listener != null) {
            adapter.listener.onAdClicked();
        }
    }

    /**
     * Impressions are not forwarded.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (adapter.listener != null) {
            adapter.listener.onAdDisplayed();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (adapter.listener != null) {
            adapter.listener.onAdHidden();
        }
    }
}
