package adsdk.mediation.sdk.core.ads.network.nativead;

import java.util.Map;

import app.ads.core.network.mediation.LoadListener;

/**
 * One network's native ad loader for one unit, on the runtime's native base: the request loads it
 * through load, and the loaded native ad goes on to the request's callback.
 */
public abstract class AdAdapter extends sdk.core.runtime.base.module.loader.nativead.AdAdapter {
    public LoadListener callback;

    @Override
    public void fill(Map<String, Object> result) {
        callback = new LoadListener() {
            @Override public void onLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onError(String code, String message) { onRequestFailed(code, message); }
        };
        load(result);
    }

    @Override
    public String getAppVersion() {
        return getDefaultValue();
    }

    @Override
    public String getUrl() {
        return getTitle();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract void load(Map<String, Object> params);

    public abstract void destroy();

    public abstract String getKey();

    public abstract String getDefaultValue();

    public abstract String getTitle();
}
