/*
 * Load callback for RewardedInterstitialAd that writes results back into the adapter. On failure
 * it reports the code and message and clears adapter.rewardedAd. On success it stores the ad,
 * attaches a paid-event listener that does nothing and a full-screen callback that maps show
 * events to adapter.adListener, and then signals success. Listeners are read from the adapter when
 * each event fires, so a listener set after loading still receives events.
 */
package MellaVel.ODOPPoiPo.ODOPPoiPo.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

class RewardedInterstitialLoader extends RewardedInterstitialAdLoadCallback {

    /**
     * Holds a strong reference to the adapter for as long as the SDK keeps this callback.
     */
    final RewardedInterstitialAdAdapter adapter;

    RewardedInterstitialLoader(RewardedInterstitialAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        if (this.adapter.callback != null) {
            // The code is stringified by concatenation; for example, code 3 becomes "3".
            this.adapter.callback.onError(loadAdError.getCode() + "", loadAdError.getMessage() );
        }
        // Clearing the field makes isReady false after a failed reload.
        this.adapter.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        // The ad is stored before callbacks are attached and before onSuccess, so the host already
        // sees isReady true when it is notified.
        this.adapter.rewardedAd = rewardedInterstitialAd;

        this.adapter.rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
            }
        });
    this.adapter.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
    @Override
    public void onAdImpression() {
    }
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (adapter.adListener != null) {
                    adapter.adListener.onAdClicked();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (adapter.adListener != null) {
                    adapter.adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                if (adapter.adListener != null) {
                    adapter.adListener.onAdShowFailed(adError.getCode() + "", adError.getMessage());
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (adapter.adListener != null) {
                    adapter.adListener.onAdShown();
                }
            }
        });

    // Success is signalled last, after every callback is attached, so an immediate showAd works
    // fully.
    if (this.adapter.callback != null) {
        this.adapter.callback.onSuccess(null);
    }
    }

}
