// Stand-in for the Vungle 6 SDK (com.vungle.warren), which is not served: called members only.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface PlayAdCallback {
    default void creativeId(String creativeId) {}
    default void onAdStart(String placementId) {}
    default void onAdEnd(String placementId, boolean completed, boolean clicked) {}
    default void onAdEnd(String placementId) {}
    default void onAdClick(String placementId) {}
    default void onAdRewarded(String placementId) {}
    default void onAdLeftApplication(String placementId) {}
    default void onError(String placementId, VungleException exception) {}
    default void onAdViewed(String placementId) {}
}
