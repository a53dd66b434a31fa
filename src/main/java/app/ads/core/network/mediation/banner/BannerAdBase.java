package app.ads.core.network.mediation.banner;

import android.view.View;

import java.util.Map;

import app.ads.core.network.mediation.LoadListener;

/** One network's banner for one unit: the unit, the load listener and the banner's events. */
public abstract class BannerAdBase {
    public String adUnitId;
    public LoadListener loadListener;
    public Listener listener;

    public interface Listener {
        void onAdClicked();

        void onShown();

        void onShowFailed(String message);

        void onImpression();
    }

    protected void notifyShown() {
        if (listener != null) listener.onShown();
    }

    protected void notifyShowFailed(String message) {
        if (listener != null) listener.onShowFailed(message);
    }

    public void trackImpression() {
        if (listener != null) listener.onImpression();
    }

    public abstract void loadAd(Map<String, Object> params);

    public abstract View getAdView();

    public abstract String getNetworkName();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();

    public abstract void destroy();
}
