/*
 * Events that BannerAdLoader and BannerTrackingListener send to BannerLoader, which relays them to
 * its BannerListener or BannerEventListener.
 */
package ads.banner.bridge;

import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.loader.banner.BannerAdBase;

public interface BannerCallback {
  void onError(AdError2 error);

  void onBannerClick(BannerAdBase ad);

  void onBannerShown(BannerAdBase ad);

  void onBannerClosed(BannerAdBase ad);

  void onLoadFailed();

  void onVisibilityChanged(BannerAdBase ad, boolean visible);
}
