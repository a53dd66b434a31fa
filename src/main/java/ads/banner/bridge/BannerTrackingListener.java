/*
 * Turns one banner's BannerAdBase listener events into BannerCallback calls, adding analytics and
 * storage side effects. onClick reports a click and logs it. onClose records the banner's adConfig
 * in AdStorage the first time it runs, then reports onBannerShown. onReady reports onBannerClosed
 * and logs a close. onVisibility passes visibility straight through, and onShow does nothing.
 * Events are dropped while bannerAd is null, except visibility, which is forwarded with a null ad.
 */
package ads.banner.bridge;

import sdk.core.internal.common.analytics.AnalyticsLogger;
import sdk.core.runtime.base.module.loader.banner.BannerAdBase;
import sdk.core.runtime.base.module.loader.banner.BannerAdListener;
import app.config.remote.AdStorage;

public final class BannerTrackingListener implements BannerAdListener {
  private final BannerCallback listener;
  private BannerAdBase bannerAd;
  // The impression is recorded only once per listener.
  private boolean impressionTracked = false;

  public BannerTrackingListener(BannerCallback listener, BannerAdBase bannerAd) {
    this.listener = listener;
    this.bannerAd = bannerAd;
  }

  @Override
  public final void onClick() {
    if (bannerAd != null) {
      if (listener != null) {
        listener.onBannerClick(bannerAd);
      }
      AnalyticsLogger.getInstance().logClick(bannerAd.getReporter());
    }
  }

  @Override
  public final void onVisibility(boolean visible) {
    if (listener != null) {
      listener.onVisibilityChanged(bannerAd, visible);
    }
  }

  @Override
  public final void onClose() {
    if (bannerAd != null) {
      if (!impressionTracked) {
        AdStorage.getInstance().setLastSelected(bannerAd.adConfig);
        impressionTracked = true;
      }
      if (listener != null) {
        listener.onBannerShown(bannerAd);
      }
    }
  }

  // a banner's show is reported through onClose (BannerAdBase.show)
  @Override
  public final void onShow() {
  }

  @Override
  public final void onReady() {
    if (bannerAd != null) {
      if (listener != null) {
        listener.onBannerClosed(bannerAd);
      }
      AnalyticsLogger.getInstance().logClose(bannerAd.getReporter());
    }
  }
}
