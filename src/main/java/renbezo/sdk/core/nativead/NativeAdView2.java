/*
 * Wraps one cached native ad entry and the view implementation taken from its response. It passes
 * that implementation's callbacks on to a NativeViewListener and to analytics. The constructor
 * routes onReady, onFailed, onClicked and onViewReady into notifyViewShown, notifyViewHidden,
 * trackImpression and recordClick. renderView records the container view and asks the
 * implementation to build the ad view. Most methods are synchronized and do nothing once destroy
 * has set the destroyed flag, so callbacks that arrive later are dropped.
 */
package renbezo.sdk.core.nativead;

import sdk.core.internal.common.analytics.AnalyticsLogger;
import misadex.common.base.ads.preload.CacheEntry;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.nativead.AbstractAdView;
import sdk.core.runtime.base.module.loader.nativead.ViewBinder;
import app.adapter.registry.StringDecoder;
import app.sdk.core.common.remote.config.ConfigStore;

import android.view.View;

public final class NativeAdView2 {
   private final CacheEntry adData;
   /**
    * Set on the first impression, so trackImpression logs at most once.
    */
   private volatile boolean impressed;
   /**
    * Once true, listener calls and binding are skipped; no shown code sets it back to false.
    */
   private volatile boolean destroyed;
   private volatile NativeViewListener viewListener;
   /**
    * Container view set by renderView and passed to each listener callback.
    */
   private volatile View adView;
   public volatile AbstractAdView adViewImpl;
   private volatile AdHandle handle;

   static {
      StringDecoder.decryptString(new byte[]{}, new byte[]{});
      StringDecoder.decryptString(new byte[]{}, new byte[]{});
   }

   protected NativeAdView2(String adUnitId, CacheEntry entry) {
      this.adData = entry;
      // The entry's response is cast to AbstractAdView; a response of another type throws
      // ClassCastException here.
      this.adViewImpl = (AbstractAdView)entry.getResponse();
      // Callbacks are wired only when the response is non-null.
      if (this.adViewImpl != null) {
         this.adViewImpl.setCallback(new AbstractAdView.Callback2() {
            @Override
            public void onReady() {
               NativeAdView2.this.notifyViewShown(NativeAdView2.this.adView);
            }

            @Override
            public void onFailed() {
               NativeAdView2.this.notifyViewHidden(NativeAdView2.this.adView);
            }

            @Override
            public void onClicked() {
               NativeAdView2.this.trackImpression(NativeAdView2.this.adView);
            }

            @Override
            public void onViewReady(View view) {
               NativeAdView2.this.recordClick(NativeAdView2.this.adView, view);
            }
         });
      }

   }

   public final synchronized void bindView(View view) {
      if (!this.destroyed) {
         if (this.adView != null) {
            this.adView = null;
         }

         this.adViewImpl.bindView(view);
      }
   }

   final synchronized void trackImpression(View view) {
      // Checked under the lock, so concurrent callbacks record a single impression.
      if (!this.impressed && !this.destroyed) {
         this.impressed = true;
         if (!this.destroyed) {
            if (this.adData != null) {
               // The show time is stamped on the reporter before the config is saved and the show
               // is logged.
               this.adData.getRequest().getReporter().setShowTime(System.currentTimeMillis());
               ConfigStore.getInstance().saveConfig(this.adData.getRequest().config);
               AnalyticsLogger.getInstance().logShow(this.adData.getRequest().getReporter());
            }

            // Exceptions from the listener are swallowed, so the impression stays recorded.
            try {
               if (this.adViewImpl != null && this.viewListener != null) {
                  this.viewListener.onImpression(view);
               }
            } catch (Exception e) {
            }
         }
      }

   }

   public final synchronized void destroy() {
      if (!this.destroyed) {
         // bindView runs before the flag is set, because bindView does nothing once destroyed.
         this.bindView(this.adView);
         this.destroyed = true;
         this.viewListener = null;
         this.handle = null;
         this.adView = null;
         if (this.adViewImpl != null) {
            // finish runs last, after the local references are cleared.
            this.adViewImpl.finish();
         }

      }
   }

   final synchronized void recordClick(View adView, View clickView) {
      if (!this.destroyed) {
         if (this.viewListener != null) {
            this.viewListener.onClick(adView);
         }

         if (this.adData != null) {
            // On this path the reporter is logged through logImpression.
            AnalyticsLogger.getInstance().logImpression(this.adData.getRequest().getReporter());
         }
      }
   }

   final synchronized void notifyViewHidden(View view) {
      if (!this.destroyed) {
         if (this.viewListener != null) {
            this.viewListener.onHidden(view);
         }

      }
   }

   public final View renderView(View view, ViewBinder layout) {
      // The reporter is prepared before any view is built; this method does not check the
      // destroyed flag.
      AnalyticsLogger.getInstance().prepare(this.adData.getRequest().getReporter());
      this.adView = view;
      if (this.adViewImpl != null) {
         try {
            // On success the built view is returned at once, and the error steps below are
            // skipped.
            return this.adViewImpl.createView(layout);
         } catch (Exception e) {
            this.adData.getRequest().setErrorMessage(StringDecoder.decryptString(new byte[]{}, new byte[]{}));
            AnalyticsLogger.getInstance().logShow(this.adData.getRequest().getReporter());
            if (this.viewListener != null) {
               this.viewListener.onAdError(AdErrorFactory.createForKey(StringDecoder.decryptString(new byte[]{}, new byte[]{})));
            }
         }
      }

      // Reached when adViewImpl is null or createView threw. It records an error message, logs the
      // show, tells the listener and returns null.
      this.adData.getRequest().setErrorMessage(StringDecoder.decryptString(new byte[]{}, new byte[]{}));
      AnalyticsLogger.getInstance().logShow(this.adData.getRequest().getReporter());
      if (this.viewListener != null) {
         this.viewListener.onAdError(AdErrorFactory.createForKey(StringDecoder.decryptString(new byte[]{}, new byte[]{})));
      }

      return null;
   }

   public final synchronized void setViewListener(NativeViewListener listener) {
      // A listener set after destroy is ignored.
      if (!this.destroyed) {
         this.viewListener = listener;
      }
   }

   final synchronized void notifyViewShown(View view) {
      if (!this.destroyed) {
         if (this.viewListener != null) {
            this.viewListener.onViewShown(view);
         }

      }
   }
}
