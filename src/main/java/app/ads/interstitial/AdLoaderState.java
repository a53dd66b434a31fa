/*
 * Adds a listener slot for reward ad events to AdParam.
 */
package app.ads.interstitial;

import misadex.common.base.ads.model.AdParam;

public final class AdLoaderState extends AdParam {
    public volatile RewardAdCallback eventListener;
}
