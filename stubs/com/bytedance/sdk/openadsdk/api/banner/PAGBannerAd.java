// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which is not served: called members only.
package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import android.view.View;
import android.widget.FrameLayout;
import com.bytedance.sdk.openadsdk.api.PAGRequest;

/** Every load delivers a banner; attaching its view to a window reports it shown. */
public class PAGBannerAd {
    private PAGBannerAdInteractionListener listener;
    private View bannerView;

    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        PAGRequest.deliver(listener, new PAGBannerAd());
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) { this.listener = listener; }

    public View getBannerView() {
        if (bannerView == null) {
            bannerView = new FrameLayout(PAGSdk.getContext());
            bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) { if (listener != null) listener.onAdShowed(); }
                public void onViewDetachedFromWindow(View v) {}
            });
        }
        return bannerView;
    }

    public void destroy() {}
}
