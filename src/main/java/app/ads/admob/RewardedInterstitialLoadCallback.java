/*
 * Receives the result of RewardedInterstitialAd.load for one adapter and wires the ad back into
 * it. A failure reports code and message and clears the adapter's ad; a success stores the ad,
 * sets a paid listener and a full-screen callback forwarding click, close, show-failed and shown
 * to showListener, then tells loadListener.
 */
package app.ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {

    final RewardedInterstitialAdapter adapter;

    RewardedInterstitialLoadCallback(RewardedInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        if (adapter.loadListener != null) {
            // The numeric code becomes text by concatenation, so code 3 is sent as "3".
            adapter.loadListener.onError(loadAdError.getCode() + "", loadAdError.getMessage());
        }

        adapter.rewardedInterstitialAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        // Stored before loadListener fires, so isReady already returns true inside onLoaded.
        adapter.rewardedInterstitialAd = rewardedInterstitialAd;
        adapter.rewardedInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) { }
        });

        adapter.rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (adapter.showListener != null) adapter.showListener.onClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (adapter.showListener != null) adapter.showListener.onClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                if (adapter.showListener != null)
                    adapter.showListener.onShowFailed(adError.getCode() + "", adError.getMessage());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (adapter.showListener != null) adapter.showListener.onShown();
            }
        });

        if (adapter.loadListener != null) {
            // Success is reported with null, so no ad object reaches the load listener.
            adapter.loadListener.onLoaded(null);
        }
    }
}
