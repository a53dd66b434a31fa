// Stand-in for the Mintegral SDK (com.mbridge.msdk), which is not served: called members only.
package com.mbridge.msdk.out;

import android.app.Activity;

/** Every preload succeeds; show runs shown and dismissed. */
public class MBSplashHandler {
    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;

    public MBSplashHandler(String placementId, String unitId) { ids = new MBridgeIds(placementId, unitId); }

    public void setLoadTimeOut(long seconds) {}
    public void setSplashLoadListener(MBSplashLoadListener listener) { this.loadListener = listener; }
    public void setSplashShowListener(MBSplashShowListener listener) { this.showListener = listener; }

    public void preLoad() {
        MBridgeIds.post(() -> { ready = true; if (loadListener != null) loadListener.onLoadSuccessed(ids, 1); });
    }

    public boolean isReady() { return ready; }

    public void show(Activity activity) {
        ready = false;
        if (showListener != null) { showListener.onShowSuccessed(ids); showListener.onDismiss(ids, 1); }
    }

    public void onDestroy() {}
}
