package app.ads.sdk.core.mediation.base.banner;

import android.view.View;

import java.util.Map;

import app.ads.sdk.core.bidding.AdConfig2;
import app.ads.sdk.core.mediation.base.MediationAdapter;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.loader.banner.BannerAdListener;

/**
 * A mediated banner on the runtime's banner base: the request loads it through load, its view is
 * the banner's, and its impression and clicks go on to the banner's listener.
 */
public abstract class BannerAdBase extends sdk.core.runtime.base.module.loader.banner.BannerAdBase implements MediationAdapter {
    public AdConfig2 bidConfig;
    public LoadCallback loadCallback;
    public Listener listener = new Listener() {
        @Override public void onAdDisplayed() { show(); }
    };
    public ClickListener clickListener = () -> {
        if (loader() != null) loader().onClick();
    };

    private BannerAdListener loader() {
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
    public View createView() {
        return getView();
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

    public abstract View getView();
}
