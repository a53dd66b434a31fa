package renbezo.mediation.core.sdk.internal.adapter.base;

import java.util.Map;

/**
 * What a network adapter of this family gives and hears: its load listener and the members the
 * subclass writes (it loads in init(Map)). Each format's base stands on the runtime's base of
 * that format and keeps the fields.
 */
public interface AdAdapter {
    interface LoadListener {
        void onSuccess(LoadedAd ad);

        void onError(String code, String message);
    }

    void init(Map<String, Object> extras);

    String getNetworkName();

    String getSdkVersion();

    String getAdapterVersion();

    void destroy();
}
