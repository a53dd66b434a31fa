package renbezo.mediation.sdk.base.module.loader.video;

import renbezo.mediation.sdk.base.module.AdError;

/** Events of a played video ad. */
public interface VideoAdListener {
    default void onStart() {}
    default void onReady() {}
    default void onClick() {}
    default void onClose() {}
    default void onResult(AdError error) {}
}
