package app.ads.sdk.core.base.provider.nativeads;

import android.view.View;

/** The app's layout for a native ad and the ids of its asset views (0: the layout has none). */
public class NativeAdTemplate {
    public final View layoutView;
    public int titleId, descriptionId, callToActionId, advertiserId, iconId, iconContainerId, imageId,
            mediaContainerId, adChoicesContainerId;

    public NativeAdTemplate(View layoutView) {
        this.layoutView = layoutView;
    }
}
