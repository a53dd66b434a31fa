/*
 * Events a rewarded adapter raises during display; RewardedAdHandler implements them.
 */
package ads.rewarded;

public interface RewardedCallback {
    void onRewardedError(String errorCode, String errorMessage);

    void onRewarded();

    void onAdClicked();

    void onAdShown();

    void onRewardEarned();

    void onRewardedVideoAdClosed();
}
