package ads.mediation.sdk.core.ad.base;

import java.util.Map;

/**
 * What a network adapter of this family gives and hears: the load result callback, the shown
 * ad's callback and the members the subclass writes (it loads in initialize(Map)). Each format's
 * base stands on the runtime's base of that format and keeps the fields.
 */
public interface AdapterBase {
    interface RequestCallback {
        void onLoadSuccess(Object ad);

        void onLoadFailure(String code, String message);
    }

    interface Callback {
        default void onAdShown() {}
        default void onAdShowFailed(String code, String message) {}
        default void onAdClicked() {}
        default void onAdClosed() {}
        default void onRewarded() {}
        default void onRewardedVideoCompleted() {}
        default void onRewardedVideoAdClosed() {}
    }

    void initialize(Map<String, Object> extras);

    String getNetworkName();

    String getSdkVersion();

    String getMediationAdapterVersion();

    void destroy();
}
