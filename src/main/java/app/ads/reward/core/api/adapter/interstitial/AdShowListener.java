package app.ads.reward.core.api.adapter.interstitial;

/** The events of a rewarded ad's show. */
public interface AdShowListener {
    void onVideoStart();

    void onError(String code, String message);

    void onAdClicked();

    void onAdOpened();

    void onAdImpression();

    void onRewardedVideoAdClosed();
}
