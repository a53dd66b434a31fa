/*
 * Bridges adapter events to an AdCallback. Each event first stamps or reports the adapter's record
 * through AdjustEvents.AdPreloader, then forwards to the callback with a ReportContext built from
 * the adapter. Closing reports once more, delivers the shown event through deliverOnce, detaches
 * the adapter's listener and drops the callback.
 */
package ad.loader;

import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdjustEvents;

import android.os.SystemClock;

public final class AdEventTracker implements AdEventListener {
    private final BaseAppOpenAdapter adapter;
    private AdCallback callback;

    public AdEventTracker(BaseAppOpenAdapter adapter, AdCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onLoaded() {
        // Uses the elapsedRealtime clock, the same one NativeAdManager.prepareRequest uses for the
        // start time, so the two values can be subtracted.
        adapter.getRecord().setLoadTime(SystemClock.elapsedRealtime());
        new AdjustEvents.AdPreloader().reportDelayed(adapter.getRecord());
        if (callback != null) {
            callback.onClicked(ReportContext.forScheduler(adapter));
        }
    }

    @Override
    public final void onClicked() {
        new AdjustEvents.AdPreloader().reportCounted(adapter.getRecord());
        if (callback != null) {
            callback.onLoaded(ReportContext.forScheduler(adapter));
        }
    }

    @Override
    public final void onClosed() {
        new AdjustEvents.AdPreloader().reportTimed(adapter.getRecord());
        if (callback != null) {
            callback.deliverOnce(ReportContext.forScheduler(adapter));
        }
        if (adapter != null) {
            adapter.clearCallback();
        }
        if (adapter != null) {
            adapter.clearCallback();
        }
        // After a close, later events still report the record but no longer reach the caller.
        callback = null;
    }

    @Override
    public final void onFailed(ReportParams adErrors) {
        if (callback != null) {
            callback.onFailed(adErrors);
        }
    }
}
