package app.ads.mediation.core.common.ad.rewardedvideo;

import app.ads.mediation.core.common.ad.FullscreenAdBase;

/** A rewarded video adapter. */
public abstract class BaseInterstitialAdapter extends FullscreenAdBase {
}
