package renbezo.mediation.sdk.base.module.loader.interstitial;

/** Events of a played interstitial. */
public interface InterstitialAdListener {
    default void onReady() {}
    default void onClick() {}
    default void onClose() {}
}
