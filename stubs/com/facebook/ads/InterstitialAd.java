// Stand-in for Meta Audience Network (com.facebook.ads), which is not served: called members only.
package com.facebook.ads;

import android.content.Context;
import com.facebook.ads.internal.StubAd;
import java.util.EnumSet;

public class InterstitialAd extends StubAd {
    public InterstitialAd(Context context, String placementId) { super(placementId); }

    public static class InterstitialLoadAdConfig extends Config<InterstitialAdListener> {}

    public class InterstitialAdLoadConfigBuilder {
        private final InterstitialLoadAdConfig config = new InterstitialLoadAdConfig();
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener l) { config.listener = l; return this; }
        public InterstitialAdLoadConfigBuilder withCacheFlags(EnumSet<CacheFlag> flags) { return this; }
        public InterstitialAdLoadConfigBuilder withBid(String bid) { config.bid = bid; return this; }
        public InterstitialLoadAdConfig build() { return config; }
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() { return new InterstitialAdLoadConfigBuilder(); }
    public void loadAd(InterstitialLoadAdConfig config) { startLoad(config.listener); }

    /** Shows: displayed, impression, dismissed. */
    public boolean show() {
        InterstitialAdListener l = (InterstitialAdListener) listener;
        loaded = false;
        if (l != null) { l.onInterstitialDisplayed(this); l.onLoggingImpression(this); l.onInterstitialDismissed(this); }
        return true;
    }
}
