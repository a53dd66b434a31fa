// Stand-in for the ad network SDK the ads/loader adapters call (not served): called members only.
package ads.primary;

import ads.api.types.AdShowListener;
import sdk.core.runtime.base.module.AdLoadListener;

/** A full-screen ad: loads for any unit, shows once (shown, completed, closed). */
public class AdObject {
    private final String unitId;
    private AdShowListener showListener;
    private AdLoadListener loadListener;
    private boolean ready;

    public AdObject(String unitId) { this.unitId = unitId; }
    public void setShowListener(AdShowListener l) { showListener = l; }
    public void setLoadListener(AdLoadListener l) { loadListener = l; }
    public void setListener(AdLoadListener l) { loadListener = l; }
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
    public String getNetworkName() { return "standin"; }
    public String getCurrency() { return "USD"; }
    public String getPrecision() { return "estimated"; }
    public String getEcpm() { return "0.0"; }
}
