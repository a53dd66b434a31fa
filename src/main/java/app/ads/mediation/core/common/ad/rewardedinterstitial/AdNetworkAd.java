package app.ads.mediation.core.common.ad.rewardedinterstitial;

import app.ads.mediation.core.common.ad.FullscreenAdBase;

/** A rewarded interstitial adapter. */
public abstract class AdNetworkAd extends FullscreenAdBase {
}
