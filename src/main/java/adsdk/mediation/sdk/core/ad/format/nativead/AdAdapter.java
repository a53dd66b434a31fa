package adsdk.mediation.sdk.core.ad.format.nativead;

import java.util.Map;

/**
 * One network's native ad loader for one unit on the runtime's native base: the request loads it
 * through load and hands it the request's callback (success gives the native ad).
 */
public abstract class AdAdapter extends sdk.core.runtime.base.module.loader.nativead.AdAdapter {

    @Override
    public void fill(Map<String, Object> result) {
        load(result);
    }

    @Override
    public String getAppVersion() {
        return getAdapterVersion();
    }

    @Override
    public String getUrl() {
        return getKey();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract void load(Map<String, Object> config);

    public abstract void destroy();

    public abstract String getKey();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();
}
