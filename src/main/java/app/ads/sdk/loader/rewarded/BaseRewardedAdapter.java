package app.ads.sdk.loader.rewarded;

import app.ads.sdk.loader.interstitial.BaseInterstitialAdapter;

/** Base of the rewarded network adapters: the interstitial base's listeners and record. */
public abstract class BaseRewardedAdapter extends BaseInterstitialAdapter {
}
