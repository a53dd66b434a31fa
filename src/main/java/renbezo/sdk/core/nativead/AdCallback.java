/*
 * Callback that the native cached loader uses to report a load result.
 */
package renbezo.sdk.core.nativead;

import sdk.core.runtime.base.module.AdError2;

public interface AdCallback {
   void onNativeAdLoaded();

   void onAdError(AdError2 error);

}
