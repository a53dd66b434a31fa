// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class RewardedInterstitialAd extends FullScreenAd {
    protected RewardedInterstitialAd(String adUnitId) { super(adUnitId); }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        deliver(callback, new RewardedInterstitialAd(adUnitId) {});
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showWith(activity, () -> { if (listener != null) listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD); });
    }

    public RewardItem getRewardItem() { return RewardItem.DEFAULT_REWARD; }
}
