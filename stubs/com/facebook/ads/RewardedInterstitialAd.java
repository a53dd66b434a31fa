// Stand-in for Meta Audience Network (com.facebook.ads), which is not served: called members only.
package com.facebook.ads;

import android.content.Context;
import com.facebook.ads.internal.StubAd;

public class RewardedInterstitialAd extends StubAd {
    public RewardedInterstitialAd(Context context, String placementId) { super(placementId); }

    public static class RewardedInterstitialLoadAdConfig extends Config<RewardedInterstitialAdListener> {}

    public class RewardedInterstitialAdLoadConfigBuilder {
        private final RewardedInterstitialLoadAdConfig config = new RewardedInterstitialLoadAdConfig();
        public RewardedInterstitialAdLoadConfigBuilder withAdListener(RewardedInterstitialAdListener l) { config.listener = l; return this; }
        public RewardedInterstitialAdLoadConfigBuilder withBid(String bid) { config.bid = bid; return this; }
        public RewardedInterstitialAdLoadConfigBuilder withFailOnCacheFailureEnabled(boolean b) { return this; }
        public RewardedInterstitialLoadAdConfig build() { return config; }
    }

    public RewardedInterstitialAdLoadConfigBuilder buildLoadAdConfig() { return new RewardedInterstitialAdLoadConfigBuilder(); }
    public void loadAd(RewardedInterstitialLoadAdConfig config) { startLoad(config.listener); }

    /** Shows: impression, completed (the reward), closed. */
    public boolean show() {
        RewardedInterstitialAdListener l = (RewardedInterstitialAdListener) listener;
        loaded = false;
        if (l != null) { l.onLoggingImpression(this); l.onRewardedInterstitialCompleted(); l.onRewardedInterstitialClosed(); }
        return true;
    }
}
