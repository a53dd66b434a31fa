// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which is not served: called members only.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.api.PAGRequest;

/** Every load delivers an ad; show runs showed and dismissed. */
public class PAGInterstitialAd {
    private PAGInterstitialAdInteractionListener listener;

    public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        PAGRequest.deliver(listener, new PAGInterstitialAd());
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) { this.listener = listener; }

    public void show(Activity activity) {
        if (listener != null) { listener.onAdShowed(); listener.onAdDismissed(); }
    }
}
