package app.ads.reward.bridge;

import app.ads.reward.core.api.AdRequest;

public final class RewardAdRequest extends AdRequest
{

    public volatile RewardAdCallback listener;
}
