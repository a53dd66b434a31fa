package ad.view;

import ad.sdk.loader.AdListenerBase;
import com.adsdk.mediation.ads.core.base.AdLoaderBase;
import ads.loader.core.report.ReportContext;
import com.adsdk.mediation.ads.core.report.ReportHolder;
import ads.loader.core.report.ReportParams;
import com.adsdk.mediation.ads.core.tracking.AdEvents;

public final class NativeAdLoader extends AdLoaderBase<AdRequest2> {

    public NativeAdLoader(String placementId) {
        super(placementId);
    }

    public final ReportContext getLoader() {
        return entry;
    }

    @Override
    public final AdListenerBase createAdapter(AdRequest2 ads) {
        NativeAdListener listener = new NativeAdListener();
        listener.setListener(ads.ad);
        return listener;
    }

    public final void reportEvent(String event) {
        if (null == entry) {
            return;
        }
        ReportHolder scheduler = entry.getTracker();
        if (scheduler == null || !(scheduler instanceof NativeAdHolder) || scheduler.getRecord() == null) {
            return;
        }
        scheduler.getRecord().setEvent(event);
        new AdEvents.AdPreloader().reportWithRetries(scheduler.getRecord());
    }

    public final void reportError(ReportParams adErrors) {
        if (null == entry) {
            return;
        }
        ReportHolder scheduler = entry.getTracker();
        if (scheduler == null || !(scheduler instanceof NativeAdHolder) || scheduler.getRecord() == null) {
            return;
        }
        new AdEvents.AdPreloader().report(scheduler.getRecord(), adErrors.getAppId(), adErrors.getDeviceId());
    }

    public final void bindAd(AdRequest2 ads, NativeAdCallback ad) {
        ads.ad = ad;
        super.load(ads);
    }

}
