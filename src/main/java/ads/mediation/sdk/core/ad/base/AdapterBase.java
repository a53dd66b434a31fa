package ads.mediation.sdk.core.ad.base;

import java.util.Map;

/**
 * Base of a network adapter: the unit, the load result callback and the shown ad's callback;
 * the subclass loads in initialize(Map) and reports through them.
 */
public abstract class AdapterBase {
    public String adUnitId;
    public RequestCallback requestCallback;
    public Callback callback;

    public interface RequestCallback {
        void onLoadSuccess(Object ad);

        void onLoadFailure(String code, String message);
    }

    public interface Callback {
        default void onAdShown() {}
        default void onAdShowFailed(String code, String message) {}
        default void onAdClicked() {}
        default void onAdClosed() {}
        default void onRewarded() {}
        default void onRewardedVideoCompleted() {}
        default void onRewardedVideoAdClosed() {}
    }

    protected final void notifyShown() {
        if (callback != null) {
            callback.onAdShown();
        }
    }

    protected final void notifyShowFailed(String code) {
        if (callback != null) {
            callback.onAdShowFailed(code, "");
        }
    }

    public abstract void initialize(Map<String, Object> extras);

    public abstract String getNetworkName();

    public abstract String getSdkVersion();

    public abstract String getMediationAdapterVersion();

    public abstract void destroy();
}
