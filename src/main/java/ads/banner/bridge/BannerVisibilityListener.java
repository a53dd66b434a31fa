/*
 * Optional extension of BannerEventListener; BannerLoader forwards visibility changes only to its
 * implementers.
 */
package ads.banner.bridge;

public interface BannerVisibilityListener extends BannerEventListener {
  void onVisibilityChanged(boolean isActive);
}
