// Stand-in for the ad network SDK the ads/loader adapters call (not served): called members only.
package ads.mediation.sdk.bannerads;

import android.content.Context;
import android.view.View;

import ads.mediation.sdk.common.model.AdRequest;

/** A banner: loads a plain view for any unit; shown once its event listener is set. */
public class BannerLoader {
    private final String unitId;
    private BannerListener adListener;

    public BannerLoader(String unitId) { this.unitId = unitId; }
    public void setAdListener(BannerListener l) { adListener = l; }

    public void setEventListener(BannerEventListener l) {
        if (l != null) l.onAdShown();
    }

    public void load(AdRequest request) {
        if (adListener != null) adListener.onAdLoaded(new View(app()));
    }

    public void destroy() { }
    public String getCurrency() { return "USD"; }
    public String getEcpm() { return "0.0"; }
    public String getAdNetwork() { return "standin"; }
    public String getCreativeId() { return "creative-" + unitId; }
    public String getRequestId() { return "request-" + unitId; }

    static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
