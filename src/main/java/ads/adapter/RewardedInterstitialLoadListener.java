/*
 * Load callback for a rewarded interstitial that writes its results into the fields of the owning
 * RewardedInterstitialAdapter and forwards them. On failure it reports the error, notifies the
 * load callback and clears the owner's ad. On success it stores the ad, sets the rewarded flag,
 * reports status, attaches revenue and full-screen callbacks, then notifies the load callback. The
 * owner's callback fields are read when each event fires, so listeners set or cleared later still
 * take effect.
 */
package ads.adapter;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

class RewardedInterstitialLoadListener extends RewardedInterstitialAdLoadCallback {
    final RewardedInterstitialAdapter owner;

    RewardedInterstitialLoadListener(RewardedInterstitialAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The error goes to the owner's report before the load callback, which gets the code as a
        // string.
        this.owner.reportLoadError(loadAdError.getCode(), loadAdError.getMessage());
        if (this.owner.loadCallback != null) {
            this.owner.loadCallback.onAdLoadFailed("" + loadAdError.getCode(), loadAdError.getMessage());
        }
        // Clearing the field means an ad loaded earlier is dropped once a later load fails.
        this.owner.rewardedInterstitialAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull final RewardedInterstitialAd rewardedInterstitialAd) {
        this.owner.rewarded = true;
        // The listeners below read the ad back through this owner field when they fire, not
        // through the parameter.
        this.owner.rewardedInterstitialAd = rewardedInterstitialAd;
        // Reporting errors are swallowed, so the rest of the ad setup still runs.
        try {
            this.owner.reportLoadStatus(200, TextResolver.resolve(new byte[]{}, new byte[]{}), this.owner.getMediationAdapterClassName(), this.owner.getResponseId());
        } catch (Exception e) {
        }
        this.owner.rewardedInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                AdRevenueTracker.getInstance().trackRevenue(RewardedInterstitialLoadListener.this.owner.getAdResponse(), RewardedInterstitialLoadListener.this.owner.rewardedInterstitialAd.getResponseInfo(), adValue, RewardedInterstitialLoadListener.this.owner.rewardedInterstitialAd.getAdUnitId());
            }
        });
        this.owner.rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (RewardedInterstitialLoadListener.this.owner.callback != null) {
                    RewardedInterstitialLoadListener.this.owner.callback.onAdClicked();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (RewardedInterstitialLoadListener.this.owner.callback != null) {
                    // Dismissal is forwarded as the rewarded-video closed event.
                    RewardedInterstitialLoadListener.this.owner.callback.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                if (RewardedInterstitialLoadListener.this.owner.callback != null) {
                    RewardedInterstitialLoadListener.this.owner.callback.onAdShowFailed(String.valueOf(adError.getCode()), adError.getMessage());
                }
            }

            // Impressions are not forwarded; onAdShowedFullScreenContent sends the shown event
            // instead.
            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // The shown event is sent 500 ms after the content appears, through a Handler on
                // the current thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (RewardedInterstitialLoadListener.this.owner.callback != null) {
                            RewardedInterstitialLoadListener.this.owner.callback.onAdShown();
                        }
                    }
                }, 500);
            }
        });
        if (this.owner.loadCallback != null) {
            // No ad object is passed; the ad stays on the owner.
            this.owner.loadCallback.onAdLoaded(null);
        }
    }
}
