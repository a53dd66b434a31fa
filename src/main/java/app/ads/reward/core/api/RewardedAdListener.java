package app.ads.reward.core.api;

import sdk.core.runtime.base.module.AdError2;

/** What the reward bridge (RewardAd) tells its caller about a shown rewarded ad. */
public interface RewardedAdListener {
    void onVideoStart();

    void onAdClicked();

    void onAdOpened();

    void onAdImpression();

    void onAdError(AdError2 error);

    void onAdClose();
}
