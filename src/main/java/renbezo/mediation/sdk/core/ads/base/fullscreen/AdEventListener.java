package renbezo.mediation.sdk.core.ads.base.fullscreen;

import sdk.core.runtime.base.module.AdError2;

/** Events of a shown ad. */
public interface AdEventListener {
    default void onShown() {}
    default void onHidden() {}
    default void onClicked() {}
    default void onVideoStarted() {}
    default void onVideoEnded() {}
    default void onFailed(AdError2 error) {}
}
