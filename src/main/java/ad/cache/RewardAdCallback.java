package ad.cache;

/**
 * Events of a rewarded ad shown through AdManager (showAd, showIfReady, loadAndShow).
 */
public interface RewardAdCallback {
    void onAdUnavailable();

    void onAdClosed(String unitId);

    void onAdRewarded(String rewardId);

    void onAdFailed();

    void onAdClicked();
}
