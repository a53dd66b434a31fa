/*
 * Callbacks a rewarded ad reports to, including video close and an event carrying two strings.
 */
package sdk.core.runtime.base.module.loader.rewarded;

public interface RewardedAdListener {
    void onStop();

    void onRewardedVideoAdClosed();

    void onShow();

    void onResume();

    void onPause();

    void onEvent(String str, String str2);
}
