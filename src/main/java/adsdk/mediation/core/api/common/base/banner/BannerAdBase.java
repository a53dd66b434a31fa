package adsdk.mediation.core.api.common.base.banner;

import android.view.View;

import adsdk.mediation.core.api.common.base.NetworkAdBase;

/** A banner adapter: its view, and the shown banner's impression or failure. */
public abstract class BannerAdBase extends NetworkAdBase {
    public BannerListener listener;

    public interface BannerListener {
        default void onImpression() {}
        default void onShowFailed(String message) {}
    }

    protected final void notifyImpression() {
        if (listener != null) {
            listener.onImpression();
        }
    }

    protected final void notifyShowFailed(String message) {
        if (listener != null) {
            listener.onShowFailed(message);
        }
    }

    public abstract View getBannerView();
}
