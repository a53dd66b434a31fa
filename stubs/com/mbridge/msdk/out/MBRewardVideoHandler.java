// Stand-in for the Mintegral SDK (com.mbridge.msdk), which is not served: called members only.
package com.mbridge.msdk.out;

import android.content.Context;

/** Every load succeeds; show runs show, complete and a close with a complete view (the reward). */
public class MBRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) { ids = new MBridgeIds(placementId, unitId); }

    public void setRewardVideoListener(RewardVideoListener listener) { this.listener = listener; }

    public void load() {
        MBridgeIds.post(() -> { ready = true; if (listener != null) { listener.onLoadSuccess(ids); listener.onVideoLoadSuccess(ids); } });
    }

    public boolean isReady() { return ready; }

    public void show() {
        ready = false;
        if (listener != null) { listener.onAdShow(ids); listener.onVideoComplete(ids); listener.onAdClose(ids, new RewardInfo(true)); }
    }
}
