/*
 * Receives display events from NativeAdView2 for a native ad view: shown, hidden, impression,
 * click and render errors.
 */
package renbezo.sdk.core.nativead;

import sdk.core.runtime.base.module.AdError2;

import android.view.View;

public interface NativeViewListener {
   void onViewShown(View view);

   void onHidden(View view);

   void onImpression(View view);

   void onClick(View view);

   void onAdError(AdError2 error);
}
