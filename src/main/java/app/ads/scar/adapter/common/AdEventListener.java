package app.ads.scar.adapter.common;

/**
 * Receives the load and show events of one SCAR ad.
 */
public interface AdEventListener {

    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);

    void onAdOpened();

    void onAdImpression();

    void onUserEarnedReward();

    void onAdClosed();

    void onAdFailedToShow(int code, String message);
}
