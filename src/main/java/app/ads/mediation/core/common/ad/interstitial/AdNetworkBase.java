package app.ads.mediation.core.common.ad.interstitial;

import android.app.Activity;

import java.util.Map;

import app.ads.mediation.core.bidding.AdConfig2;
import app.ads.mediation.core.common.ad.FullscreenAdBase;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.loader.network.AdNetworkListener;

/**
 * An interstitial adapter on the runtime's interstitial base: the request loads it through load, start shows
 * it, and the show's events go on to the runtime's listener.
 */
public abstract class AdNetworkBase extends sdk.core.runtime.base.module.loader.network.AdNetworkBase implements FullscreenAdBase {
    public AdConfig2 adConfig;
    public RequestCallback requestCallback;
    public Listener listener = new Listener() {
        @Override public void onAdDisplayed() { if (loader() != null) loader().onShow(); }
        @Override public void onAdClicked() { if (loader() != null) loader().onClick(); }
        @Override public void onAdHidden() { if (loader() != null) loader().onReady(); }
        @Override public void onAdError(AdError2 error) { if (loader() != null) loader().onResult(error); }
        @Override public void onAdError(String code, String message) { onAdError(new AdError2(code, message)); }
    };

    private AdNetworkListener loader() {
        return super.listener;
    }

    @Override
    public void fill(Map<String, Object> result) {
        requestCallback = new RequestCallback() {
            @Override public void onSuccess(Object ad) { onRequestLoaded(ad); }
            @Override public void onError(String code, String message) { onRequestFailed(code, message); }
        };
        load(result);
    }

    @Override
    public void doLoad(Activity activity) {
        show(activity);
    }

    @Override
    public boolean isEnabled() {
        return isReady();
    }

    @Override
    public String getAppVersion() {
        return getAdapterVersion();
    }

    @Override
    public String getUrl() {
        return getNetworkName();
    }

    @Override
    public void finish() {
        destroy();
    }
}
