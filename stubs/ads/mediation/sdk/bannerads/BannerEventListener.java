// Stand-in for the ad network SDK the ads/loader adapters call (not served): called members only.
package ads.mediation.sdk.bannerads;

public interface BannerEventListener {
    void onAdShown();

    void onAdClosed();

    void onBannerClick();
}
