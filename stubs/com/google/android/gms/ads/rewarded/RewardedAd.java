// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.Delivery;

public class RewardedAd extends FullScreenAd {
    private boolean loaded;

    protected RewardedAd(String adUnitId) { super(adUnitId); }

    /** The older API: an ad object for one unit, loaded through loadAd. */
    public RewardedAd(Context context, String adUnitId) { super(adUnitId); }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(callback, new RewardedAd(adUnitId));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showWith(activity, () -> { if (listener != null) listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD); });
    }

    public RewardItem getRewardItem() { return RewardItem.DEFAULT_REWARD; }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        Delivery.post(() -> { loaded = true; callback.onRewardedAdLoaded(); callback.onAdLoaded(this); });
    }

    public boolean isLoaded() { return loaded; }

    public void show(Activity activity, RewardedAdCallback callback) {
        callback.onRewardedAdOpened();
        Delivery.paid(getOnPaidEventListener());
        callback.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
        callback.onRewardedAdClosed();
    }
}
