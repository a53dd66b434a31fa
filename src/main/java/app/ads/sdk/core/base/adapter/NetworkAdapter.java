package app.ads.sdk.core.base.adapter;

import java.util.Map;

/**
 * What a network adapter of this family gives and hears: its load listener, the shown ad's
 * listener and the members the subclass writes (it loads in onLoad). Each format's base stands on
 * the runtime's base of that format and keeps the fields.
 */
public interface NetworkAdapter {
    interface LoadListener {
        void onLoaded(Object ad);

        void onError(String code, String message);
    }

    interface AdListener {
        default void onShown() {}
        default void onShowFailed(String code, String message) {}
        default void onClicked() {}
        default void onAdClicked() {}
        default void onLeftApplication(boolean left) {}
        default void onRewarded() {}
        default void onClosed() {}
        default void onRewardedVideoAdClosed() {}
    }

    void onLoad(Map<String, Object> extras);

    String getNetworkVersion();

    String getNetworkKey();

    String getNetworkName();

    void destroy();
}
