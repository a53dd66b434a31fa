// Stand-in for the InMobi SDK (com.inmobi), which is not served: called members only.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.inmobi.ads.listeners.NativeAdEventListener;

/** Every load succeeds; taking the primary view logs the impression. */
public class InMobiNative {
    private final NativeAdEventListener listener;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) { this.listener = listener; }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onAdLoadSucceeded(this, new AdMetaInfo()); });
    }

    public String getAdTitle() { return "Title"; }
    public String getAdDescription() { return "Description"; }
    public String getAdIconUrl() { return "https://localhost/icon.png"; }
    public String getAdCtaText() { return "Open"; }
    public float getAdRating() { return 4.5f; }

    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        if (listener != null) listener.onAdImpression(this);
        return new FrameLayout(context);
    }

    public void destroy() {}
}
