// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which is not served: called members only.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.api.PAGRequest;
import java.util.List;

/** Every load delivers an ad; registering its view reports it shown. */
public class PAGNativeAd {
    public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        PAGRequest.deliver(listener, new PAGNativeAd());
    }

    public PAGNativeAdData getNativeAdData() { return new PAGNativeAdData(); }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, PAGNativeAdInteractionListener listener) {
        if (listener != null) listener.onAdShowed();
    }
}
