package adsdk.mediation.core.api.common.base;

import java.util.Map;

/**
 * What a network adapter of this family gives and hears: its load listener and the members the
 * subclass writes (it loads in load(Map)). Each format's base stands on the runtime's base of
 * that format and keeps the fields.
 */
public interface NetworkAdBase {
    interface LoadListener {
        void onLoaded(Object ad);

        void onFailed(String code, String message);
    }

    void load(Map<String, Object> extras);

    String getNetworkName();

    String getSdkVersion();

    String getAdapterVersion();

    void destroy();
}
