package app.ads.sdk.core.mediation.base;

import java.util.Map;

import sdk.core.runtime.base.module.AdError2;

/**
 * What a mediated network adapter gives and hears, whatever its format: the listeners the
 * mediation layer sets and the members the subclass writes. Each format's base (banner,
 * interstitial, native) stands on the runtime's base of that format and keeps the fields.
 */
public interface MediationAdapter {
    interface LoadCallback {
        void onLoaded(Object ad);

        void onError(String code, String message);
    }

    interface Listener {
        default void onAdDisplayed() {}
        default void onAdClicked() {}
        default void onAdHidden() {}
        default void onAdError(AdError2 error) {}
    }

    interface ClickListener {
        void onClick();
    }

    void load(Map<String, Object> extras);

    String getNetworkId();

    String getAdapterName();

    String getAdapterVersion();

    void destroy();
}
