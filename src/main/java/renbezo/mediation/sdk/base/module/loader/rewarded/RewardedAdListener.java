package renbezo.mediation.sdk.base.module.loader.rewarded;

/** Events of a played rewarded ad. */
public interface RewardedAdListener {
    default void onStart() {}
    default void onResume() {}
    default void onPause() {}
    default void onStop() {}
    default void onRewardedVideoAdClosed() {}
    default void onError(String code, String message) {}
}
