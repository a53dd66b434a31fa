package app.ads.sdk.core.model.formats.nativead;

import android.view.View;

import app.ads.sdk.core.mediation.base.nativeads.NativeAdInfo;

/** A loaded native ad: its assets, its click/impression listener and its view. */
public abstract class BaseNativeAd extends NativeAdInfo {
    private final String placementId;
    private String iconUrl;
    public AdListener adListener;

    public interface AdListener {
        void onAdClicked(Object ad);

        void onAdImpression();
    }

    protected BaseNativeAd(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void destroy() {
        adListener = null;
    }

    /** The ad laid out in the binder's layout. */
    public abstract View getView(NativeViewBinder binder);
}
