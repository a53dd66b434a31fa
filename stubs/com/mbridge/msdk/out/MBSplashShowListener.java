// Stand-in for the Mintegral SDK (com.mbridge.msdk), which is not served: called members only.
package com.mbridge.msdk.out;

public interface MBSplashShowListener {
    default void onShowSuccessed(MBridgeIds ids) {}
    default void onShowFailed(MBridgeIds ids, String message) {}
    default void onAdClicked(MBridgeIds ids) {}
    default void onDismiss(MBridgeIds ids, int type) {}
    default void onAdTick(MBridgeIds ids, long millis) {}
    default void onZoomOutPlayStart(MBridgeIds ids) {}
    default void onZoomOutPlayFinish(MBridgeIds ids) {}
}
