// Stand-in for the Mintegral SDK (com.mbridge.msdk), which is not served: called members only.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/** Every load succeeds; show runs show and close. */
public class MBNewInterstitialHandler {
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) { ids = new MBridgeIds(placementId, unitId); }

    public void setInterstitialVideoListener(NewInterstitialListener listener) { this.listener = listener; }

    public void load() {
        MBridgeIds.post(() -> { ready = true; if (listener != null) { listener.onLoadCampaignSuccess(ids); listener.onResourceLoadSuccess(ids); } });
    }

    public boolean isReady() { return ready; }

    public void show() {
        ready = false;
        if (listener != null) { listener.onAdShow(ids); listener.onAdClose(ids, new RewardInfo(true)); }
    }
}
