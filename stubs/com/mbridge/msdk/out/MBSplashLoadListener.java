// Stand-in for the Mintegral SDK (com.mbridge.msdk), which is not served: called members only.
package com.mbridge.msdk.out;

public interface MBSplashLoadListener {
    default void onLoadSuccessed(MBridgeIds ids, int reqType) {}
    default void onLoadFailed(MBridgeIds ids, String message, int reqType) {}
    default void isSupportZoomOut(MBridgeIds ids, boolean support) {}
}
