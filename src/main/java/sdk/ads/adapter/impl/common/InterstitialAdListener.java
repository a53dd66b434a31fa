package sdk.ads.adapter.impl.common;

/**
 * Receives the events of one SCAR interstitial.
 */
public interface InterstitialAdListener extends AdEventListener {
}
