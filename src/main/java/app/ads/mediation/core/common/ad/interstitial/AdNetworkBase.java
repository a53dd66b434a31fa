package app.ads.mediation.core.common.ad.interstitial;

import app.ads.mediation.core.common.ad.FullscreenAdBase;

/** An interstitial adapter. */
public abstract class AdNetworkBase extends FullscreenAdBase {
}
