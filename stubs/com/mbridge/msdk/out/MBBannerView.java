// Stand-in for the Mintegral SDK (com.mbridge.msdk), which is not served: called members only.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

/** Every load succeeds and logs the impression. */
public class MBBannerView extends FrameLayout {
    private BannerAdListener listener;
    private MBridgeIds ids = new MBridgeIds("", "");

    public MBBannerView(Context context) { super(context); }

    public void init(BannerSize size, String placementId, String unitId) { ids = new MBridgeIds(placementId, unitId); }
    public void setAllowShowCloseBtn(boolean allow) {}
    public void setRefreshTime(int seconds) {}
    public void setBannerAdListener(BannerAdListener listener) { this.listener = listener; }

    public void load() {
        MBridgeIds.post(() -> { if (listener != null) { listener.onLoadSuccessed(ids); listener.onLogImpression(ids); } });
    }

    public void release() {}
}
