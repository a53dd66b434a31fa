package app.ads.interstitial;

import sdk.core.runtime.base.module.AdPlacement;

public final class AdLoaderState extends AdPlacement {
    public volatile RewardAdCallback eventListener;
}
