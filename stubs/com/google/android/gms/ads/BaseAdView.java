// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import com.google.android.gms.ads.internal.Delivery;

public abstract class BaseAdView extends ViewGroup {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;

    protected BaseAdView(Context context) { super(context); }
    protected BaseAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdSize getAdSize() { return adSize; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public AdListener getAdListener() { return adListener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }
    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }
    public ResponseInfo getResponseInfo() { return responseInfo; }
    public boolean isLoading() { return false; }

    /** Loads for any unit: loaded, then the impression and its paid event. */
    public void loadAd(AdRequest request) {
        Delivery.post(() -> {
            responseInfo = new ResponseInfo();
            if (adListener != null) { adListener.onAdLoaded(); adListener.onAdImpression(); }
            Delivery.paid(onPaidEventListener);
        });
    }

    public void pause() {}
    public void resume() {}
    public void destroy() {}

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {}
}
