package adsdk.mediation.core.api.common.base;

import java.util.Map;

/** Base of a network adapter: its placement and load listener; the subclass loads in load(Map). */
public abstract class NetworkAdBase {
    public String placementId;
    public LoadListener loadListener;

    public interface LoadListener {
        void onLoaded(Object ad);

        void onFailed(String code, String message);
    }

    public abstract void load(Map<String, Object> extras);

    public abstract String getNetworkName();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();

    public abstract void destroy();
}
