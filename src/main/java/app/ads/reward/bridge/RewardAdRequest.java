/*
 * Ad parameters that also carry the callback for load events.
 */
package app.ads.reward.bridge;

import misadex.common.base.ads.model.AdParam;

public final class RewardAdRequest extends AdParam
{

    public volatile RewardAdCallback listener;
}
