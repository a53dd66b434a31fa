// Stand-in for the ad network SDK the ads/loader adapters call (not served): called members only.
package app.ads.sdk.reward;

import app.ads.sdk.api.listener.AdShowListener;
import sdk.core.runtime.base.module.AdLoadListener;

/** A rewarded ad: loads for any unit, shows once (shown, completed, closed). */
public class RewardedAd {
    private final String unitId;
    private AdShowListener showListener;
    private AdLoadListener loadListener;
    private boolean ready;

    public RewardedAd(String unitId) { this.unitId = unitId; }
    public void setCallback(AdShowListener l) { showListener = l; }
    public void setAdListener(AdLoadListener l) { loadListener = l; }
    public boolean isReady() { return ready; }

    public void load() {
        ready = true;
        if (loadListener != null) loadListener.onAdLoaded();
    }

    public void show() {
        ready = false;
        if (showListener == null) return;
        showListener.onAdShow();
        showListener.onAdCompleted();
        showListener.onAdClose();
    }

    public String getAdId() { return unitId; }
    public String getCreativeId() { return "creative-" + unitId; }
    public double getRevenue() { return 0.0; }
    public String getAdNetworkName() { return "standin"; }
    public int getAdState() { return 1; }
}
