/*
 * Cached loader for native ads. load puts the callback on the request, builds a PageLoader
 * dispatcher for this loader's key and starts the fetch. onEntryReady and onResult then call the
 * callback's loaded or error method, if a callback is set.
 */
package renbezo.sdk.core.nativead;

import misadex.common.base.ads.preload.CacheEntry;
import misadex.common.base.ads.preload.CachedLoader;
import sdk.core.runtime.base.module.AdError2;
import app.adapter.registry.client.page.loader.PageLoader;

public final class NativeCachedLoader extends CachedLoader<AdLoadRequest> {

   public NativeCachedLoader(String adUnitId) {
      super(adUnitId);
   }

   @Override
   public final void onEntryReady(AdLoadRequest data) {
      if (data.callback != null) {
         data.callback.onNativeAdLoaded();
      }

   }

   /**
    * Returns the inherited entry field as it is; NativeLoader checks it for null before use.
    */
   public final CacheEntry getLoadData() {
      return this.entry;
   }

   public final void load(AdLoadRequest request, AdCallback callback) {
      request.callback = callback;
      this.dispatcher = new PageLoader(this.key, request);
      super.fetch(request);
   }

   @Override
   public final void onResult(AdLoadRequest data, AdError2 error) {
      if (data.callback != null) {
         data.callback.onAdError(error);
      }

   }
}
