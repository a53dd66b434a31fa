package renbezo.mediation.core.sdk.internal.adapter.base;

import java.util.Map;

import sdk.core.runtime.base.module.loader.Task2;

/**
 * A network adapter of this family on the runtime's native base: its unit config (the runtime's)
 * and its load listener, which hands the loaded ad on to the request's callback; the subclass
 * loads in init(Map). The family's rewarded base hears the same load listener.
 */
public abstract class AdAdapter extends sdk.core.runtime.base.module.loader.nativead.AdAdapter {
    public LoadListener loadListener;

    public interface LoadListener {
        void onSuccess(Task2 ad);

        void onError(String code, String message);
    }

    @Override
    public void fill(Map<String, Object> result) {
        loadListener = new LoadListener() {
            @Override public void onSuccess(Task2 ad) { onRequestLoaded(ad); }
            @Override public void onError(String code, String message) { onRequestFailed(code, message); }
        };
        init(result);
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

    public abstract void init(Map<String, Object> extras);

    public abstract String getNetworkName();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();

    public abstract void destroy();
}
