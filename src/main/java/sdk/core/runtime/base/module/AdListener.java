package sdk.core.runtime.base.module;

/**
 * What an interstitial's caller is told: loaded, shown, clicked, timed out, impression, closed,
 * failed, completed. (The runtime's one ad listener; AdHandle callers point here.)
 */
public interface AdListener {
    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    void onAdTimeout();

    void onAdImpression();

    void onAdClose();

    void onAdFailed(AdError2 error);

    void onAdCompleted();
}
