// Stand-in for Meta Audience Network (com.facebook.ads), which is not served: called members only.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;
import com.facebook.ads.internal.StubAd;

/** Banner view: a load delivers the ad and logs its impression. */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize size) { super(context); this.placementId = placementId; }
    public AdView(Context context, String placementId, String bidPayload) { super(context); this.placementId = placementId; }

    public static class AdViewLoadConfig extends StubAd.Config<AdListener> {}

    public class AdViewLoadConfigBuilder {
        private final AdViewLoadConfig config = new AdViewLoadConfig();
        public AdViewLoadConfigBuilder withAdListener(AdListener l) { config.listener = l; return this; }
        public AdViewLoadConfigBuilder withBid(String bid) { config.bid = bid; return this; }
        public AdViewLoadConfig build() { return config; }
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() { return new AdViewLoadConfigBuilder(); }

    public void loadAd(AdViewLoadConfig config) {
        AdListener l = config.listener;
        StubAd.post(() -> { if (l != null) { l.onAdLoaded(this); l.onLoggingImpression(this); } });
    }

    public void loadAd() {}
    public String getPlacementId() { return placementId; }
    public boolean isAdInvalidated() { return false; }
    public void destroy() {}
}
