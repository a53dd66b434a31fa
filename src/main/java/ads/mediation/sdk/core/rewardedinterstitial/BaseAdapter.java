package ads.mediation.sdk.core.rewardedinterstitial;

import ads.mediation.sdk.core.rewarded.BaseRewardedAdapter;

/** The rewarded-interstitial format: the same parameters, callbacks and record as the rewarded one. */
public abstract class BaseAdapter extends BaseRewardedAdapter {
}
