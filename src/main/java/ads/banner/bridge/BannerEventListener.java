/*
 * Receives the banner ready, click and close events that BannerLoader relays.
 */
package ads.banner.bridge;

public interface BannerEventListener {
  void onBannerReady();

  void onBannerClick();

  void onBannerClosed();
}
