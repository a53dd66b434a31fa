package adsdk.mediation.core.api.common.base.interstitial;

import renbezo.mediation.sdk.base.module.loader.interstitial.InterstitialAdListener;

/** A shown interstitial's events, and its failure to show. */
public interface InterstitialShowListener extends InterstitialAdListener {
    default void onShowFailed(String code, String message) {}
}
