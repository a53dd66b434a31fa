package app.ads.core.network.mediation.rewardedinterstitial;

import app.ads.core.network.mediation.rewarded.BaseInterstitialAdapter;

/** The rewarded-interstitial format: the same unit, listeners and calls as the rewarded one. */
public abstract class AdNetworkAd extends BaseInterstitialAdapter {
}
