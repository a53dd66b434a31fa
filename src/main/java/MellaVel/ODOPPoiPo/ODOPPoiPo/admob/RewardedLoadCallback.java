/*
 * Receives a rewarded ad load result for an AdMobRewardedAd. A failure reports the code as a
 * string through the owner's requestCallback and clears owner.rewardedAd. A success stores the ad
 * and attaches a full-screen callback that forwards click, close, show failure and shown events to
 * owner.adListener, then reports success. The owner's listener fields are read when each event
 * fires, so listeners the owner sets later still receive those events.
 */
package MellaVel.ODOPPoiPo.ODOPPoiPo.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class RewardedLoadCallback extends RewardedAdLoadCallback {

    /**
     * The adapter whose rewardedAd, requestCallback and adListener fields this callback reads and
     * writes.
     */
    final AdMobRewardedAd owner;

    RewardedLoadCallback(AdMobRewardedAd AdMobRewardedAd) {
        this.owner = AdMobRewardedAd;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        if (owner.requestCallback != null) {
            // The numeric code is concatenated with an empty string to produce the string form the
            // callback takes.
            owner.requestCallback.onError(loadAdError.getCode() + "", loadAdError.getMessage());
        }
        // Cleared so that an earlier loaded ad is not kept after a failed reload.
        owner.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        // Stored before requestCallback.onSuccess, so the owner already holds the ad when it is
        // told.
        owner.rewardedAd = ad;
        owner.rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {

            }
        });
        // The full-screen callback is attached at load time, before any show, so every show event
        // of this ad goes through it.
        owner.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (owner.adListener != null)
                    owner.adListener.onClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (owner.adListener != null)
                    owner.adListener.onRewardedVideoAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
                if (owner.adListener != null) {
                    owner.adListener.onError(String.valueOf(error.getCode()), error.getMessage());
                }
            }

            // Impressions are not forwarded; onShown comes from onAdShowedFullScreenContent
            // instead.
            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (owner.adListener != null) {
                    owner.adListener.onShown();
                }
            }
        });
        // Success carries null as its argument.
        if (owner.requestCallback != null)
            owner.requestCallback.onSuccess(null);
    }

}
