/*
 * Listener that NativeLoader calls with the result of a native ad load.
 */
package renbezo.sdk.core.nativead;

import sdk.core.runtime.base.module.AdError2;

public interface NativeLoadListener {
   void onNativeAdLoaded();

   void onAdError(AdError2 error);
}
