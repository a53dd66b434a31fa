/*
 * Banner request that also holds the callback BannerAdLoader forwards results to.
 */
package ads.banner.bridge;

import sdk.core.runtime.base.module.BannerAdRequest;

public final class BannerRequest extends BannerAdRequest {
  public volatile BannerCallback bannerListener;
}
