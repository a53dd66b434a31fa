/*
 * Serves as the load callback for a RewardedAdapter and writes the outcome into its owner's
 * fields. A failure is reported to loadListener and clears rewardedAd. A success stores the ad and
 * attaches a full-screen callback that passes clicks, closing, show failures and showing to
 * showListener. Only after that does it report loaded with null data.
 */
package app.ads.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class RewardedLoadCallback extends RewardedAdLoadCallback {
    final RewardedAdapter owner;
    RewardedLoadCallback(RewardedAdapter owner){
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError loadAdError) {
        if(this.owner.loadListener != null){
            this.owner.loadListener.onError(loadAdError.getCode() + "", loadAdError.getMessage());
        }
        // Cleared after the error is reported, so an ad from an earlier load is dropped as well.
        this.owner.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(@androidx.annotation.NonNull RewardedAd rewardedAd) {
        this.owner.rewardedAd = rewardedAd;
        this.owner.rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@androidx.annotation.NonNull AdValue adValue) {
            }
        });

        // Attached before onLoaded below, so an ad shown in response to that call already passes
        // on its events.
        this.owner.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // showListener is read when each event fires, so a listener set after loading
                // still receives events.
                if(owner.showListener != null){
                    owner.showListener.onClicked();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if(owner.showListener != null){
                    owner.showListener.onClosed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@androidx.annotation.NonNull AdError adError) {
                if(owner.showListener != null){
                    // The SDK's integer code is passed as text, so code 1 becomes "1".
                    owner.showListener.onShowFailed(adError.getCode() + "", adError.getMessage());
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if(owner.showListener != null){
                    owner.showListener.onShown();
                }
            }
        });

        if(this.owner.loadListener != null){
            this.owner.loadListener.onLoaded(null);
        }
    }
}
