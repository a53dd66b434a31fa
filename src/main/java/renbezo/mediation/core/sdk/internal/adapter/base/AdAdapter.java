package renbezo.mediation.core.sdk.internal.adapter.base;

import java.util.Map;

/**
 * Base of a network adapter: its unit config and load listener; the subclass loads in
 * init(Map) and reports through loadListener.
 */
public abstract class AdAdapter {
    public String adUnitConfig;
    public LoadListener loadListener;

    public interface LoadListener {
        void onSuccess(LoadedAd ad);

        void onError(String code, String message);
    }

    public abstract void init(Map<String, Object> extras);

    public abstract String getNetworkName();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();

    public abstract void destroy();
}
