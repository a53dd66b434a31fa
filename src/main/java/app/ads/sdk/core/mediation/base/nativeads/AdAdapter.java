package app.ads.sdk.core.mediation.base.nativeads;

import java.util.Map;

import app.ads.sdk.core.bidding.AdConfig2;
import app.ads.sdk.core.mediation.base.MediationAdapter;

/** A mediated native ad loader on the runtime's native base: hands the loaded NativeAdInfo to the request's callback. */
public abstract class AdAdapter extends sdk.core.runtime.base.module.loader.nativead.AdAdapter implements MediationAdapter {
    public AdConfig2 bidConfig;
    public LoadCallback loadCallback;
    public Listener listener;
    public ClickListener clickListener;

    @Override
    public void fill(Map<String, Object> result) {
        loadCallback = new LoadCallback() {
            @Override public void onLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onError(String code, String message) { onRequestFailed(code, message); }
        };
        load(result);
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
}
