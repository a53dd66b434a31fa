/*
 * Relays RewardedInterstitialAd events to the FacebookRewardedInterstitialAdapter given at
 * construction, reading its listener and requestCallback on each event. requestCallback gets load
 * success or failure. listener gets errors, clicks, impressions, completion and close.
 */
package app.ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedInterstitialAdListener;

/**
 * Listener for RewardedInterstitialAd events.
 *
 */
class FacebookRewardedInterstitialListener implements RewardedInterstitialAdListener {
    final FacebookRewardedInterstitialAdapter adapter;

    FacebookRewardedInterstitialListener(FacebookRewardedInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Errors go to both listener and requestCallback, so each learns of a failure whether it
        // came during load or later.
        if (adapter.listener != null) {
            adapter.listener.onAdError(
                    String.valueOf(adError.getErrorCode()),
                    adError.getErrorMessage());
        }
        if (adapter.requestCallback != null) {
            adapter.requestCallback.onError(
                    String.valueOf(adError.getErrorCode()),
                    adError.getErrorMessage());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (adapter.requestCallback != null) {
            // No ad object is passed on success.
            adapter.requestCallback.onSuccess(null);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (adapter.listener != null) {
            adapter.listener.onAdClicked();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (adapter.listener != null) {
            adapter.listener.onLoggingImpression();
        }
    }

    /**
     * Completion is forwarded unchanged; no reward is granted in this class.
     */
    @Override
    public void onRewardedInterstitialCompleted() {
        if (adapter.listener != null) {
            adapter.listener.onRewardedInterstitialCompleted();
        }
    }

    @Override
    public void onRewardedInterstitialClosed() {
        if (adapter.listener != null) {
            adapter.listener.onRewardedInterstitialClosed();
        }
    }
}
