// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.nativeAds), which is not served: called members only.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    private final FrameLayout mediaContent;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        View main = binder.mainView;
        if (main != null) {
            if (main.getParent() instanceof ViewGroup) ((ViewGroup) main.getParent()).removeView(main);
            addView(main);
        }
        mediaContent = new FrameLayout(context);
    }

    public ViewGroup getMediaContentViewGroup() { return mediaContent; }
    public void recycle() {}
}
