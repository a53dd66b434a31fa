/*
 * Callback contract for an ad's lifecycle: loading, load and show failures, opening, reward,
 * clicks, completion, closing and dismissal.
 */
package app.ads.interstitial;

import sdk.core.runtime.base.module.AdError2;

public interface RewardAdCallback {
    void onInterstitialAdLoaded();

    void onAdFailed(AdError2 errosSdk);

    void onAdShowFailed(AdError2 errorSdk);

    void onAdOpened();

    void onRewardEarned();

    void onAdClosed();

    void onAdClicked();

    void onAdCompleted();

    void onAdDismissed();
}
