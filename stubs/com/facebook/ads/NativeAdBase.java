// Stand-in for Meta Audience Network (com.facebook.ads), which is not served: called members only.
package com.facebook.ads;

import com.facebook.ads.internal.StubAd;

public abstract class NativeAdBase extends StubAd {
    public static class Image {
        private final String url;
        public Image(String url) { this.url = url; }
        public String getUrl() { return url; }
    }

    public static class NativeLoadAdConfig extends Config<NativeAdListener> {}

    public class NativeAdLoadConfigBuilder {
        private final NativeLoadAdConfig config = new NativeLoadAdConfig();
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener l) { config.listener = l; return this; }
        public NativeAdLoadConfigBuilder withBid(String bid) { config.bid = bid; return this; }
        public NativeAdLoadConfigBuilder withMediaCacheFlag(Object flag) { return this; }
        public NativeLoadAdConfig build() { return config; }
    }

    protected NativeAdBase(String placementId) { super(placementId); }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() { return new NativeAdLoadConfigBuilder(); }
    public void loadAd(NativeLoadAdConfig config) { startLoad(config.listener); }
    public void loadAd() {}

    public Image getAdIcon() { return new Image("https://localhost/icon.png"); }
    public Image getAdChoicesIcon() { return new Image("https://localhost/adchoices.png"); }
    public String getAdvertiserName() { return "Advertiser"; }
    public String getSponsoredTranslation() { return "Sponsored"; }
    public String getAdSocialContext() { return ""; }
    public String getAdBodyText() { return "Body"; }
    public String getAdHeadline() { return "Headline"; }
    public boolean hasCallToAction() { return true; }
    public String getAdCallToAction() { return "Open"; }
    public void unregisterView() {}
}
