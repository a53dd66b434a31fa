/*
 * Loads a native ad for one placement through AbstractAdLoader and reports on the loaded entry.
 * bindAd puts the caller's NativeAdCallback on the request before load, so createFetchTask can
 * pass it to a NativeAdListener. reportEvent and reportError act only when the entry's tracker is
 * an AdResponseHolder with a record, and otherwise return silently.
 */
package ad.view;

import ad.sdk.loader.AdListenerBase;
import ad.sdk.loader.AbstractAdLoader;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.AdTracker;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdjustEvents;

public final class NativeAdLoader extends AbstractAdLoader<AdRequest2> {

    public NativeAdLoader(String placementId) {
        super(placementId);
    }

    public final ReportContext getLoader() {
        return entry;
    }

    @Override
    public final AdListenerBase createFetchTask(AdRequest2 ads) {
        NativeAdListener listener = new NativeAdListener();
        listener.setListener(ads.ad);
        return listener;
    }

    public final void reportEvent(String event) {
        if (null == entry) {
            return;
        }
        AdTracker scheduler = entry.getTracker();
        if (scheduler == null || !(scheduler instanceof AdResponseHolder) || scheduler.getRecord() == null) {
            return;
        }
        // The event name is written into the record's owner name before the record is reported, so
        // the report carries it.
        scheduler.getRecord().setOwnerName(event);
        new AdjustEvents.AdPreloader().reportWithRetries(scheduler.getRecord());
    }

    public final void reportError(ReportParams adErrors) {
        if (null == entry) {
            return;
        }
        AdTracker scheduler = entry.getTracker();
        if (scheduler == null || !(scheduler instanceof AdResponseHolder) || scheduler.getRecord() == null) {
            return;
        }
        // Stays -200 when getAppId is null or not a decimal integer. For example, "3" reports code
        // 3.
        int code = -200;
        try {
            code = Integer.parseInt(adErrors.getAppId());
        } catch (NumberFormatException unused) {
        }
        new AdjustEvents.AdPreloader().report(scheduler.getRecord(), code, adErrors.getDeviceId());
    }

    public final void bindAd(AdRequest2 ads, NativeAdCallback ad) {
        ads.ad = ad;
        super.load(ads);
    }

}
