package app.ads.sdk.core.mediation.base.interstitial;

import android.app.Activity;

import java.util.Map;

import app.ads.sdk.core.bidding.AdConfig2;
import app.ads.sdk.core.mediation.base.MediationAdapter;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.loader.network.AdNetworkListener;

/**
 * A mediated interstitial on the runtime's interstitial base: the request loads it through load,
 * start shows it, and the show's events go on to the runtime's listener.
 */
public abstract class AdNetworkBase extends sdk.core.runtime.base.module.loader.network.AdNetworkBase implements MediationAdapter {
    public AdConfig2 bidConfig;
    public LoadCallback loadCallback;
    public Listener listener = new Listener() {
        @Override public void onAdDisplayed() { if (loader() != null) loader().onShow(); }
        @Override public void onAdClicked() { if (loader() != null) loader().onClick(); }
        @Override public void onAdHidden() { if (loader() != null) loader().onReady(); }
        @Override public void onAdError(AdError2 error) { if (loader() != null) loader().onResult(error); }
    };
    public ClickListener clickListener;

    private AdNetworkListener loader() {
        return super.listener;
    }

    /** The shown ad could not be shown. */
    protected final void onShowError(String message) {
        if (listener != null) {
            listener.onAdError(new AdError2(placementId, message));
        }
    }

    /** The network logged the ad's impression. */
    protected final void onImpression() {
        if (listener != null) {
            listener.onAdDisplayed();
        }
    }

    @Override
    public void fill(Map<String, Object> result) {
        loadCallback = new LoadCallback() {
            @Override public void onLoaded(Object ad) { onRequestLoaded(ad); }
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
        return isLoaded();
    }

    @Override
    public String getAppVersion() {
        return getAdapterVersion();
    }

    @Override
    public String getUrl() {
        return getAdapterName();
    }

    @Override
    public String getKey() {
        return getNetworkId();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract boolean isLoaded();

    public abstract void show(Activity activity);
}
