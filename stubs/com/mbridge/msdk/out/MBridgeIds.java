// Stand-in for the Mintegral SDK (com.mbridge.msdk), which is not served: called members only.
package com.mbridge.msdk.out;

import android.os.Handler;
import android.os.Looper;

public class MBridgeIds {
    private final String placementId;
    private final String unitId;

    public MBridgeIds(String placementId, String unitId) { this.placementId = placementId; this.unitId = unitId; }
    public String getPlacementId() { return placementId; }
    public String getUnitId() { return unitId; }

    /** The stand-in handlers deliver their loads on the main thread. */
    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
