// Stand-in for the InMobi SDK (com.inmobi), which is not served: called members only.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import com.inmobi.ads.listeners.BannerAdEventListener;

/** Every load succeeds and logs the impression. */
public class InMobiBanner extends RelativeLayout {
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) { super(context); }

    public void setListener(BannerAdEventListener listener) { this.listener = listener; }
    public void setBannerSize(int widthDp, int heightDp) {}
    public void setRefreshInterval(int seconds) {}
    public void setEnableAutoRefresh(boolean enable) {}

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) { listener.onAdLoadSucceeded(this, new AdMetaInfo()); listener.onAdImpression(this); }
        });
    }

    public void destroy() {}
}
