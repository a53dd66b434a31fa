// Stand-in for the Mintegral SDK (com.mbridge.msdk), which is not served: called members only.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Every load delivers one campaign; registering a view logs the impression. */
public class MBNativeHandler {
    private NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {}

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("placement_id", placementId);
        map.put("unit_id", unitId);
        return map;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) { this.listener = listener; }
    public void setTrackingListener(NativeListener.NativeTrackingListener listener) {}

    public boolean load() {
        MBridgeIds.post(() -> { if (listener != null) listener.onAdLoaded(Collections.singletonList(new Campaign()), 0); });
        return true;
    }

    public void registerView(View view, Campaign campaign) {
        if (listener != null) listener.onLoggingImpression(0);
    }

    public void release() {}
}
