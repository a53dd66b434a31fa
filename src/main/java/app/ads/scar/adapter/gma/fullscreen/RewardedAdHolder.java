package app.ads.scar.adapter.gma.fullscreen;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Holds the rewarded ad a SCAR load delivered.
 */
public class RewardedAdHolder {

    private RewardedAd rewardedAd;

    public void setRewardedAd(RewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    public RewardedAd getRewardedAd() {
        return rewardedAd;
    }

}
