/*
 * Banner facade over one BannerAdLoader per ad unit. load stamps the request with a fresh
 * placement id and binds it with the shared callback. When the loader reports its entry ready, the
 * callback takes the banner from the cached entry. On the main thread it then attaches a
 * BannerTrackingListener and hands the created View to the BannerListener. Tracking events from
 * the banner come back through the same callback and go to the BannerEventListener. The getters
 * read reporting data from the current cache entry and fall back to defaults when any link is
 * null. Fields are volatile so setter writes are seen by callbacks on other threads, such as the
 * main-thread Runnable.
 */
package ads.banner.bridge;

import android.text.TextUtils;
import android.view.View;
import app.lifecycle.tracker.AppContext;
import app.device.DeviceUtils;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.BannerAdRequest;
import sdk.core.runtime.base.module.loader.banner.BannerAdBase;
import misadex.common.base.ads.preload.CacheEntry;
import sdk.core.runtime.base.report.ReportRecord;
import app.adapter.registry.StringDecoder;

public final class BannerLoader {

  private volatile BannerAdLoader loader;
  private volatile BannerAdBase adInstance;

  private volatile String adUnitId;

  private volatile BannerListener loadListener;
  private volatile BannerEventListener eventListener;

  private volatile CacheEntry cacheEntry;

  /**
   * One callback shared by load and by every BannerTrackingListener created here. Each method
   * drops the event when the matching listener is unset.
   */
  private final BannerCallback callback =
      new BannerCallback() {
        @Override
        public void onError(AdError2 error) {
          if (loadListener != null) {
            loadListener.onError(error);
          }
        }

        @Override
        public void onBannerClick(BannerAdBase ad) {
          if (eventListener != null) {
            eventListener.onBannerClick();
          }
        }

        @Override
        public void onBannerShown(BannerAdBase ad) {
          if (eventListener != null) {
            eventListener.onBannerReady();
          }
        }

        @Override
        public void onLoadFailed() {
          cacheEntry = loader.getEntry();
          // The entry's request is cast to BannerAdBase and kept in adInstance, so
          // setEventListener and destroy can reach the banner later.
          adInstance = (BannerAdBase) cacheEntry.getRequest();
          // When the entry holds no banner, the error goes through this callback's own onError.
          if (adInstance == null) {
            if (loadListener != null) {
              onError(
                  AdErrorFactory.createForKey(
                      StringDecoder.decryptString(new byte[] {}, new byte[] {}), "", ""));
            }
          } else {
            // loadListener is read again inside the Runnable, so it reflects any change made
            // before the Runnable runs.
            AppContext.getInstance()
                .runOnMainThread(
                    new Runnable() {
                      @Override
                      public void run() {
                        adInstance.setListener(
                            new BannerTrackingListener(BannerLoader.this.callback, adInstance));
                        View view = adInstance.createView();
                        if (loadListener != null) {
                          loadListener.onViewReady(view);
                        }
                      }
                    });
          }
        }

        @Override
        public void onVisibilityChanged(BannerAdBase ad, boolean visible) {
          // Listeners that do not also implement BannerVisibilityListener get no visibility
          // events.
          if (eventListener != null && eventListener instanceof BannerVisibilityListener) {
            ((BannerVisibilityListener) eventListener).onVisibilityChanged(visible);
          }
        }

        @Override
        public void onBannerClosed(BannerAdBase ad) {
          if (eventListener != null) {
            eventListener.onBannerClosed();
          }
        }
      };

  static {
    // Decoded once at class load; the result is not kept.
    StringDecoder.decryptString(new byte[] {}, new byte[] {});
  }

  public BannerLoader(String adUnit) {
    this.adUnitId = adUnit;
    // The BannerAdLoader is created at once, so loader is non-null for every instance built by
    // this constructor.
    this.loader = new BannerAdLoader(adUnitId);
  }

  /**
   * Returns the reporter's item id, or the decoded fallback string if the entry, request or
   * reporter is null.
   */
  public final String getCreativeId() {
    String creativeId;
    try {
      creativeId = loader.getEntry().getRequest().getReporter().getItemId();
    } catch (NullPointerException ignored) {
      creativeId = StringDecoder.decryptString(new byte[] {}, new byte[] {});
    }
    return creativeId;
  }

  public final void setLoadListener(BannerListener listener) {
    this.loadListener = listener;
  }

  /**
   * Returns end minus start divided by 1000: start 2000 and end 5500 give 3.5. Any null link
   * yields 0.
   */
  public final double getDuration() {
    double durationMs = 0;
    try {
      ReportRecord record = loader.getEntry().getRequest().getReporter();
      durationMs = record.getEndTime() - record.getStartTime();
    } catch (NullPointerException ignored) {
    }
    return durationMs / 1000;
  }

  /**
   * Returns null when the entry, request or reporter is null.
   */
  public final String getNetworkName() {
    String networkName = null;
    try {
      networkName = loader.getEntry().getRequest().getReporter().getProvider();
    } catch (NullPointerException ignored) {
    }
    return networkName;
  }

  public final String getAdSource() {
    String adSource = null;
    try {
      adSource = loader.getEntry().getRequest().getReporter().getSourceName();
    } catch (NullPointerException ignored) {
    }
    return adSource;
  }

  /**
   * An existing banner gets a new BannerTrackingListener, which also starts with a fresh once-only
   * impression flag.
   */
  public final void setEventListener(BannerEventListener listener) {
    this.eventListener = listener;
    if (adInstance != null) adInstance.setListener(new BannerTrackingListener(callback, adInstance));
  }

  /**
   * Maps reporter load state 1 to 3. Every other state, and any null link, gives 0.
   */
  public final int getBannerState() {
    int state = 0;
    try {
      int impl = loader.getEntry().getRequest().getReporter().getLoadState();
      if (impl == 1) state = 3;
    } catch (NullPointerException ignored) {
    }
    return state;
  }

  /**
   * The banner's listener is cleared before it is finished. loader and adInstance themselves are
   * kept.
   */
  public final void destroy() {
    if (adInstance != null) {
      adInstance.setListener(null);
      adInstance.finish();
    }
    loadListener = null;
    eventListener = null;
  }

  public final void load(BannerAdRequest request) {
    // An empty ad unit id reports an error but does not return, so the bind below still runs.
    if (TextUtils.isEmpty(adUnitId) && loadListener != null) {
      loadListener.onError(
          AdErrorFactory.createForKey(
              StringDecoder.decryptString(new byte[] {}, new byte[] {})));
    }
    if (loader != null) {
      // Each load gets a new placement id. The cast throws ClassCastException unless the caller
      // passes a BannerRequest.
      request.placementId = DeviceUtils.generateUuidSimple();
      loader.bind((BannerRequest) request, callback);
    }
  }
}
