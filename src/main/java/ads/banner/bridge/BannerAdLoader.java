/*
 * Subclass of CachedLoader for BannerRequest that carries a per-request BannerCallback. bind
 * stores the callback on the request and then fetches. The overrides forward to that callback:
 * onEntryReady calls onLoadFailed and onResult calls onError. Both skip requests without a
 * callback.
 */
package ads.banner.bridge;

import sdk.core.runtime.base.module.AdError2;
import misadex.common.base.ads.preload.CachedLoader;
import app.adapter.registry.client.page.loader.PageLoader;

public final class BannerAdLoader extends CachedLoader<BannerRequest> {

  public BannerAdLoader(String adUnitId) {
    super(adUnitId);
  }

  @Override
  public final void onEntryReady(BannerRequest request) {
    if (request.bannerListener != null) request.bannerListener.onLoadFailed();
  }

  public final void bind(BannerRequest request, BannerCallback listener) {
    request.bannerListener = listener;
    // The inherited dispatcher is replaced with a PageLoader for this request before fetch is
    // called.
    dispatcher = new PageLoader(key, request);
    super.fetch(request);
  }

  @Override
  public final void onResult(BannerRequest request, AdError2 error) {
    if (request.bannerListener != null) {
      request.bannerListener.onError(error);
    }
  }
}
