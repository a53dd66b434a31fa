package renbezo.sdk.core.common.ads.formats.fullscreen;

/** The events of a full-screen ad's show. */
public interface AdEventListener {
    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdShowFailed(String code, String message);

    void onRewarded();
}
