/*
 * Base listener that reports a load outcome at most once. The finished flag lets only the first of
 * deliverResponse or deliverFailure reach a subclass hook.
 */
package renbezo.sdk.core.fullscreen;

import sdk.core.runtime.base.module.AdError2;

public abstract class AdLoaderListener {
   private boolean finished = false;
   private String adUnitId;

   public abstract void onSuccess(String id, AdError2 error);

   public abstract void onFailure(String id);

   public void deliverResponse(AdError2 error) {
      if (!this.finished) {
         this.finished = true;
         this.onSuccess(this.adUnitId, error);
      }
   }

   public void deliverFailure() {
      if (!this.finished) {
         this.finished = true;
         this.onFailure(this.adUnitId);
      }
   }
}
