// Stand-in for Meta Audience Network (com.facebook.ads), which is not served: called members only.
package com.facebook.ads;

import android.content.Context;
import com.facebook.ads.internal.StubAd;

public class RewardedVideoAd extends StubAd {
    public RewardedVideoAd(Context context, String placementId) { super(placementId); }

    public static class RewardedVideoLoadAdConfig extends Config<RewardedVideoAdListener> {}

    public class RewardedVideoAdLoadConfigBuilder {
        private final RewardedVideoLoadAdConfig config = new RewardedVideoLoadAdConfig();
        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener l) { config.listener = l; return this; }
        public RewardedVideoAdLoadConfigBuilder withBid(String bid) { config.bid = bid; return this; }
        public RewardedVideoAdLoadConfigBuilder withFailOnCacheFailureEnabled(boolean b) { return this; }
        public RewardedVideoLoadAdConfig build() { return config; }
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() { return new RewardedVideoAdLoadConfigBuilder(); }
    public void loadAd(RewardedVideoLoadAdConfig config) { startLoad(config.listener); }

    /** Shows: impression, completed (the reward), closed. */
    public boolean show() {
        RewardedVideoAdListener l = (RewardedVideoAdListener) listener;
        loaded = false;
        if (l != null) { l.onLoggingImpression(this); l.onRewardedVideoCompleted(); l.onRewardedVideoClosed(); }
        return true;
    }
}
