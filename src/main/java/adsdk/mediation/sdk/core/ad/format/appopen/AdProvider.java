package adsdk.mediation.sdk.core.ad.format.appopen;

import android.app.Activity;

import java.util.Map;

import misadex.common.base.ads.preload.RequestCallback;
import sdk.core.runtime.base.module.AdError2;

/** One network's app-open ad for one unit: the unit, the request's callback and the show's events. */
public abstract class AdProvider {
    public String adUnitId;
    public RequestCallback requestCallback;
    public AdListener adListener;

    public interface AdListener {
        void onAdShowed();

        void onAdClicked();

        void onAdDismissed();

        void onAdFailedToShow(AdError2 error);
    }

    public abstract void load(Map<String, Object> config);

    public abstract void show(Activity activity);

    public abstract boolean isAdLoaded();

    public abstract void destroy();

    public abstract String getKey();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();
}
