/*
 * Event contract used by RewardAdLoader and RewardAdEventForwarder; onAdRewarded carries the load
 * result rather than a reward.
 */
package app.ads.reward.bridge;

import sdk.core.runtime.base.module.AdError2;

public interface RewardAdCallback
{

    public abstract void onVideoStart();

    public abstract void onAdLoaded();

    public abstract void onAdClicked();

    public abstract void onAdOpened();

    public abstract void onAdImpression();

    public abstract void onAdError(AdError2 aderror);

    public abstract void onAdRewarded(AdError2 aderror);

    public abstract void onRewardedVideoAdClosed();
}
