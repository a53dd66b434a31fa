/*
 * Loads a full-screen ad for one ad unit through a cached loader and later shows it on an
 * activity. attach puts the listener on the request data and starts the fetch. The inherited
 * onResult and onEntryReady hooks pass the outcome to that listener, and loadAd starts the cached
 * provider on the main thread.
 */
package renbezo.sdk.core.fullscreen;

import app.lifecycle.tracker.AppContext;
import misadex.common.base.ads.preload.CachedLoader;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.provider.AdProvider;
import app.adapter.registry.StringDecoder;
import app.adapter.registry.client.page.loader.PageLoader;

import android.app.Activity;

public final class ActivityAdLoader extends CachedLoader<AdData> {

   static {
      StringDecoder.decryptString(new byte[]{}, new byte[]{});
   }

   public ActivityAdLoader(String adUnitId) {
      super(adUnitId);
   }

   public final void attach(AdData data, AdLoaderListener listener) {
      // The listener is stored on the data object because the result hooks receive only that data.
      data.adContent = listener;
      // A fresh dispatcher keyed by this loader's key is built on each attach, before fetch runs.
      this.dispatcher = new PageLoader(this.key, data);
      super.fetch(data);
   }

   @Override
   public final void onResult(AdData data, AdError2 error) {
      if (data.adContent != null) {
         data.adContent.deliverResponse(error);
      }

   }

   @Override
   public final void onEntryReady(AdData data) {
      if (data.adContent != null) {
         data.adContent.deliverFailure();
      }

   }

   public final synchronized void loadAd(Activity activity, AdShowCallback listener) {
      // When the loader is not valid, the listener, if non-null, gets an error and nothing is
      // shown.
      if (!this.isValid()) {
         AdError2 error = AdErrorFactory.createForKey(StringDecoder.decryptString(new byte[]{}, new byte[]{}), "",
               StringDecoder.decryptString(new byte[]{}, new byte[]{}));
         if (listener != null) {
            listener.onError(error);
         }
      } else {
         // Only a cached request that is an AdProvider is started; otherwise the call does nothing
         // and the listener is not told.
         if (entry != null && entry.getRequest() instanceof AdProvider) {
            AdProvider provider = (AdProvider) entry.getRequest();
            AppContext.getInstance().runOnMainThread(() -> provider.start(activity, new AdEventDispatcher(provider, listener)));
         }
      }
   }
}
