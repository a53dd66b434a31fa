/*
 * Holds a rewarded-ad load callback and a rewarded callback, each created once and returned by its
 * getter on every call. The load callback overrides nothing and the reward handler has an empty
 * body. Neither the constructor nor setCallback stores its arguments.
 */
package sdk.ads.adapter.impl.gma.loader;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import sdk.ads.adapter.impl.common.AdEventListener;
import sdk.ads.adapter.impl.common.ad.AdLoadListener;

public class RewardedAdListenerWrapper {

    private RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {

    };

    private RewardedAdCallback rewardedCallback = new RewardedAdCallback(){
        @Override
        public void onUserEarnedReward(RewardItem reward) {
        }
    };

    public RewardedAdListenerWrapper(RewardedAd rewardedAd, AdEventListener listener) {

    }

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    public RewardedAdCallback getRewardedCallback() {
        return rewardedCallback;
    }

    public void setCallback(AdLoadListener callback) {

    }
}
