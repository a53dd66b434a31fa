package renbezo.mediation.core.sdk.internal.adapter.rewarded;

import android.app.Activity;

import renbezo.mediation.core.sdk.internal.adapter.base.AdAdapter;

/** A rewarded adapter: shows its ad and reports the show's events to rewardListener. */
public abstract class BaseInterstitialAdapter extends AdAdapter {
    public RewardListener rewardListener;

    public interface RewardListener {
        default void onAdShown() {}
        default void onShowFailed(String code, String message) {}
        default void onAdClicked() {}
        default void onRewarded() {}
        default void onRewardedVideoAdClosed() {}
    }

    public abstract boolean isReady();

    public abstract void show(Activity activity);
}
