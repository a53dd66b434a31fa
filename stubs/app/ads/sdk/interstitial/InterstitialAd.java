// Stand-in for the ad network SDK the ads/loader adapters call (not served): called members only.
package app.ads.sdk.interstitial;

import app.ads.sdk.api.listener.AdShowListener;
import sdk.core.runtime.base.module.AdLoadListener;

/** An interstitial: loads for any unit, shows once (shown, clicked, completed, closed). */
public class InterstitialAd {
    protected final String unitId;
    protected AdShowListener showListener;
    protected AdLoadListener loadListener;
    protected boolean ready;

    public InterstitialAd(String unitId) { this.unitId = unitId; }
    public void setAdListener(AdShowListener l) { showListener = l; }
    public void setCallback(AdLoadListener l) { loadListener = l; }
    public boolean isReady() { return ready; }

    public void requestAd() {
        ready = true;
        if (loadListener != null) loadListener.onAdLoaded();
    }

    public void start() {
        ready = false;
        if (showListener == null) return;
        showListener.onAdShow();
        showListener.onAdClicked();
        showListener.onAdCompleted();
        showListener.onAdClose();
    }

    public String getAdId() { return unitId; }
    public String getRequestId() { return "request-" + unitId; }
    public double getPrice() { return 0.0; }
    public String getAdInfo() { return "USD"; }
    public int getAdStatus() { return 1; }
}
