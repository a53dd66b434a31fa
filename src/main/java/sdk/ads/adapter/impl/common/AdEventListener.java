package sdk.ads.adapter.impl.common;

/**
 * Receives the events of one SCAR ad.
 */
public interface AdEventListener {

    void onAdLoaded();

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}
