/*
 * Bridges a GMA rewarded ad's lifecycle to the adapter's listeners. The load callback and the
 * reward listener are exposed through getters for the code that loads and shows the ad. On a
 * successful load the callback notifies the AdEventListener, attaches the full-screen callback,
 * stores the ad in the RewardedAdHolder and then notifies the optional adLoadListener inherited
 * from ScarAdListener. Afterwards, show, impression, dismissal and show-failure events each map
 * one to one onto an AdEventListener method.
 */
package app.ads.scar.adapter.gma.fullscreen;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads.scar.adapter.common.AdEventListener;

/**
 * Forwards RewardedAdLoadCallback, OnUserEarnedRewardListener and FullScreenContentCallback events to an
 * AdEventListener and hands the loaded RewardedAd to its holder.
 */
public class ScarRewardedAd extends ScarAdListener {
    private final AdEventListener eventListener;
    private final RewardedAdHolder adSource;

    public ScarRewardedAd(AdEventListener eventListener, RewardedAdHolder adSource) {
        this.eventListener = eventListener;
        this.adSource = adSource;
    }

    /**
     * fullScreenCallback is declared further down, but it is read only when onAdLoaded runs, by
     * which time every field initializer has finished.
     */
    private final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            eventListener.onAdLoaded();
            // Attached before the ad reaches the holder, so any show started from the holder
            // already reports its events.
            rewardedAd.setFullScreenContentCallback(fullScreenCallback);
            adSource.setRewardedAd(rewardedAd);

            // Read once into a local so that the null check and the call see the same listener,
            // which is optional.
            app.ads.scar.adapter.common.listener.AdLoadListener adLoadListener = ScarRewardedAd.this.adLoadListener;
            if (adLoadListener != null) {
                adLoadListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // Forwards the numeric code and the error's string form. The holder is not touched on
            // this path, so no ad is stored.
            eventListener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }
    };

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    private final OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            // The RewardItem's type and amount are dropped; the listener only learns that a reward
            // was earned.
            eventListener.onUserEarnedReward();
        }
    };

    public OnUserEarnedRewardListener getRewardListener() {
        return rewardListener;
    }

    private final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            eventListener.onAdOpened();
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            eventListener.onAdImpression();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            eventListener.onAdClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            eventListener.onAdFailedToShow(adError.getCode(), adError.toString());
        }
    };
}
