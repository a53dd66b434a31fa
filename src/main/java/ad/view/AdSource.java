/*
 * Owns one NativeAdLoader for a placement and relays the loader's results to a
 * NativeAdInitListener on the main thread. fetchAd hands the loader the current NativeAdCallback;
 * the default one calls resolveEntry on the loader before posting onNativeAdLoaded. getAdLoader
 * wraps the loader's current ReportContext in a new AdLoader2, and the remaining setters and
 * getters delegate to the loader.
 */
package ad.view;

import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdInfo;
import app.lifecycle.tracker.AppContext;

public final class AdSource {
    
    private final String placementId;
    
    private final NativeAdLoader loader;
    
    private volatile NativeAdInitListener listener;
    
    /**
     * Both relays read the listener when the posted runnable runs, so a listener set or cleared
     * after a load still decides who is told.
     */
    private NativeAdCallback callback = new NativeAdCallback() {
        @Override
        public void onAdLoadedCallback(ReportParams data) {
            AppContext.getInstance().runOnMainThread(() -> {
                if (listener != null) listener.onAdLoaded(data);
            });
        }
        
        // resolveEntry runs on the calling thread before the post, so the loader is updated before
        // the listener hears of it.
        @Override
        public void onNativeAdLoaded() {
            loader.resolveEntry();
            AppContext.getInstance().runOnMainThread(() -> {
                if (listener != null) listener.onNativeAdLoaded();
            });
        }
    };
    
    public AdSource(String placementId) {
        this.placementId = placementId;
        loader = new NativeAdLoader(placementId);
    }
    
    public final void requestAd(ReportParams data) {
        loader.reportError(data);
    }
    
    
    /**
     * Returns a new AdLoader2 on every call, or null when the loader has no ReportContext yet.
     */
    public final AdLoader2 getAdLoader() {
        ReportContext reportContext = loader.getLoader();
        if (reportContext != null) {
            return new AdLoader2(placementId, reportContext);
        }
        return null;
    }
    
    public final NativeAdLoader getLoader() {
        return loader;
    }
    
    /**
     * Asks the loader for its ad id instead of returning the placement id given to the
     * constructor.
     */
    public final String getPlacementId() {
        return loader.getAdId();
    }
    
    public final AdInfo getAdInfo() {
        if (loader != null) return loader.getAdInfo();
        return null;
    }
    
    public final void fetchAd(AdRequest2 adRequest2) {
        loader.bindAd(adRequest2, callback);
    }
    
    public final void setListener(NativeAdInitListener nativeAdInitListener) {
        this.listener = nativeAdInitListener;
    }
    
    public final void setPlacementId(String oldPlacementId) {
        if (loader != null) loader.setTag(oldPlacementId);
    }
    
    public final void setAdUnit(String oldUnitId) {
        loader.reportEvent(oldUnitId);
    }
    
    /**
     * Later fetchAd calls use this callback in place of the relay to the NativeAdInitListener; a
     * callback already passed to bindAd is not changed.
     */
    public final void setCallback(NativeAdCallback listener) {
        this.callback = listener;
    }
    
    public final NativeAdInitListener getListener() {
        return listener;
    }
}
