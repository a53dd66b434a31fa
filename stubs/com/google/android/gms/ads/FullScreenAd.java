// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads;

import android.app.Activity;
import com.google.android.gms.ads.internal.Delivery;

/** Stand-in only: what the full-screen formats share (unit, callbacks, show). */
public abstract class FullScreenAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected FullScreenAd(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }
    public ResponseInfo getResponseInfo() { return responseInfo; }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.fullScreenContentCallback = callback; }
    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }
    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }
    public void setImmersiveMode(boolean immersiveModeEnabled) {}

    protected void showWith(Activity activity, Runnable reward) {
        Delivery.show(fullScreenContentCallback, onPaidEventListener, reward);
    }

    /** Loads for any unit: the ad comes to the callback on the main thread. */
    protected static <T> void deliver(AdLoadCallback<T> callback, T ad) {
        Delivery.post(() -> callback.onAdLoaded(ad));
    }
}
