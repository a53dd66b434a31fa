/*
 * Public entry point for loading one native ad unit. requestAd or loadWithRequest stamps a new
 * task id on the request. It then passes the request to a NativeCachedLoader with an internal
 * callback that forwards results to the registered NativeLoadListener. The getters read details
 * from the cached entry's request and reporter and return a default when any link is null.
 * createAdHolder wraps the cached entry in a NativeAdView2 once an entry exists.
 */
package renbezo.sdk.core.nativead;

import misadex.common.base.ads.preload.CacheEntry;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.AdRequestBase;
import sdk.core.runtime.base.report.ReportRecord;
import app.adapter.registry.core.util.AdSettings;
import app.adapter.registry.StringDecoder;

import android.text.TextUtils;

public final class NativeLoader {

   private final String adUnitId;
   private final NativeCachedLoader cachedLoader;
   /**
    * The internal callback reads this when a result arrives, so a listener set after load still
    * gets the result.
    */
   private volatile NativeLoadListener loadedListener;

   public NativeLoader(String adUnitId) {
      this.adUnitId = adUnitId;
      this.cachedLoader = new NativeCachedLoader(adUnitId);
   }

   public final String getAdTitle() {
      try {
         return this.cachedLoader.getEntry().getRequest().getReporter().getTitle();
      } catch (NullPointerException e) {
         return StringDecoder.decryptString(new byte[]{}, new byte[]{});
      }
   }

   public final void setLoadedListener(NativeLoadListener listener) {
      this.loadedListener = listener;
   }

   public final String getRequestId() {
      try {
         return this.cachedLoader.getEntry().getRequest().getPageName();
      } catch (NullPointerException e) {
         return null;
      }
   }

   public final NativeAdView2 createAdHolder() {
      CacheEntry entry = this.cachedLoader.getLoadData();
      return entry != null ? new NativeAdView2(this.adUnitId, entry) : null;
   }

   public final String getAdLabel() {
      try {
         return this.cachedLoader.getEntry().getRequest().getCategory();
      } catch (NullPointerException e) {
         return null;
      }
   }

   public final double getDurationSeconds() {
      try {
         // Divides the reporter's end time minus its start time by 1000; for example, 1000 and
         // 3500 give 2.5.
         return (double)(this.cachedLoader.getEntry().getRequest().getReporter().getEndTime() - this.cachedLoader.getEntry().getRequest().getReporter().getStartTime()) / 1000.0D;
      } catch (NullPointerException e) {
         return 0.0D;
      }
   }

   public final void requestAd() {
      AdLoadRequest request = new AdLoadRequest();
      this.loadWithRequest(request);
   }

   public final void loadWithRequest(AdRequestBase request) {
      // An empty id stops the load only when a listener is set; with no listener, the load goes
      // ahead.
      if (TextUtils.isEmpty(this.adUnitId) && this.loadedListener != null) {
         AdError2 missingKeyError = AdErrorFactory.createForKey(StringDecoder.decryptString(new byte[]{}, new byte[]{}));
         this.loadedListener.onAdError(missingKeyError);
         return;
      }

      request.placementId = AdSettings.newTaskId();
      // The cast needs an AdLoadRequest; any other AdRequestBase subtype throws
      // ClassCastException.
      this.cachedLoader.load((AdLoadRequest)request, this.callback);
   }

   private final AdCallback callback = new AdCallback() {
      @Override
      public void onAdError(AdError2 error) {
         if (NativeLoader.this.loadedListener != null) {
            NativeLoader.this.loadedListener.onAdError(error);
         }

      }

      @Override
      public void onNativeAdLoaded() {
         if (NativeLoader.this.loadedListener != null) {
            NativeLoader.this.loadedListener.onNativeAdLoaded();
         }

      }
   };

   public final int getAdState() {
      try {
         // Gives 3 when the reporter status equals the FLAGGED code, else 0, including when any
         // link in the chain is null.
         return ReportRecord.Status.FLAGGED.code.equals(this.cachedLoader.getEntry().getRequest().getReporter().getStatus()) ? 3 : 0;
      } catch (NullPointerException e) {
         return 0;
      }
   }
}
