// Stand-in for Meta Audience Network (com.facebook.ads), which is not served: called members only.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) { super(placementId); }

    /** Registering the shown view logs the impression. */
    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView) {
        if (listener != null) listener.onLoggingImpression(this);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView, List<View> clickableViews) {
        registerViewForInteraction(view, mediaView, iconView);
    }
}
