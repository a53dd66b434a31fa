// Stand-in for Meta Audience Network (com.facebook.ads), which is not served: called members only.
package com.facebook.ads.internal;

import android.os.Handler;
import android.os.Looper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;

/** Shared body of the stand-in ads: every load succeeds on the main thread. */
public class StubAd implements Ad {
    protected final String placementId;
    protected AdListener listener;
    protected boolean loaded;

    protected StubAd(String placementId) { this.placementId = placementId; }

    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public String getPlacementId() { return placementId; }
    public boolean isAdInvalidated() { return false; }
    public boolean isAdLoaded() { return loaded; }
    public void destroy() { loaded = false; }

    protected void startLoad(AdListener adListener) {
        this.listener = adListener;
        post(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    /** Builder shape shared by every format: withAdListener / withBid / build. */
    public static class Config<L extends AdListener> {
        public L listener;
        public String bid;
    }
}
