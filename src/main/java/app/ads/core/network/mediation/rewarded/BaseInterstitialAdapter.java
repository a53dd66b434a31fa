package app.ads.core.network.mediation.rewarded;

import android.app.Activity;

import java.util.Map;

import app.ads.core.network.mediation.LoadListener;

/** One network's full-screen (rewarded) ad for one unit: the unit, the load listener and the show's events. */
public abstract class BaseInterstitialAdapter {
    public String adUnitId;
    public LoadListener loadListener;
    public ShowListener showListener;

    public interface ShowListener {
        void onShown();

        void onClicked();

        void onClosed();

        void onShowFailed(String code, String message);

        void onRewarded();
    }

    public abstract void loadAd(Map<String, Object> params);

    public abstract void show(Activity activity);

    public abstract boolean isReady();

    public abstract void destroy();

    public abstract String getNetworkName();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();
}
