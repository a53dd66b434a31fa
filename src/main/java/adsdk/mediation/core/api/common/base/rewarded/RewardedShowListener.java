package adsdk.mediation.core.api.common.base.rewarded;

import renbezo.mediation.sdk.base.module.loader.rewarded.RewardedAdListener;
import sdk.core.runtime.base.module.AdError2;

/** A shown rewarded ad's events, and its failure to show. */
public interface RewardedShowListener extends RewardedAdListener {
    default void onShowFailed(AdError2 error) {}
}
