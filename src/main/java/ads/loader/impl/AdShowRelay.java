/*
 * Relays one adapter's show callbacks to an AdEventListener, logging each step against the
 * adapter's record first. onShowRewarded sets the rewarded flag, and onShowDisplayed reads it to
 * decide whether to release the adapter's callback at once or after 5000 ms. Every event it
 * forwards carries a ReportContext built from the adapter.
 */
package ads.loader.impl;

import ads.init.StringDecryptor;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdjustEvents;
import app.lifecycle.tracker.AppContext;

import android.os.SystemClock;

public final class AdShowRelay implements AdListener2 {
    private final AdEventListener listener;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Package-private and not synchronized; only onShowRewarded sets it, so it changes
     * onShowDisplayed only when the reward callback arrives first.
     */
    boolean rewarded;
    private final BaseAdapter adapter;

    public AdShowRelay(BaseAdapter adapter, AdEventListener listener) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public final void closeReportCallback() {
        new AdjustEvents.AdPreloader().reportCounted(adapter.getRecord());
        if (listener != null) {
            listener.onAdClosed(ReportContext.forScheduler(adapter));
        }
    }

    @Override
    public final void onShowError(String message, String code) {
        ReportParams params = new ReportParams(message, code);
        if (listener != null) {
            listener.onAdError(params, ReportContext.forScheduler(adapter));
        }
        // The callback is cleared on the main thread, after the listener has already been told of
        // the error.
        AppContext.getInstance().runOnMainThread(() -> {
            adapter.clearCallback();
            adapter.clearCallback();
        });
    }

    @Override
    public final void onShowDisplayed() {
        adapter.getRecord().ignoreQueuedTime(SystemClock.elapsedRealtime());
        new AdjustEvents.AdPreloader().reportTimed(adapter.getRecord());
        BaseAdapter current = adapter;
        if (current != null) {
            // Once rewarded the adapter is released at once, otherwise after a delay
            if (rewarded) {
                try {
                    adapter.clearCallback();
                    adapter.clearCallback();
                } catch (Throwable ignored) {
                }
            } else {
                // Without a prior reward, the callback stays set for 5000 ms after display before
                // it is released.
                AppContext.getInstance().postDelayed(() -> {
                    try {
                        adapter.clearCallback();
                        adapter.clearCallback();
                    } catch (Throwable ignored) {
                    }
                }, 5000L);
            }
            if (listener != null) {
                listener.onAdPresented(ReportContext.forScheduler(adapter));
            }
        }
    }

    @Override
    public final void onShowRewarded() {
        // The reward is logged and flagged before the listener hears of it.
        new AdjustEvents.AdPreloader().reportFallback(adapter.getRecord());
        rewarded = true;
        if (listener != null) {
            listener.onAdOpened(ReportContext.forScheduler(adapter));
        }
    }

    @Override
    public final void onShowClicked() {
        // The click time is stored in the record before the record is logged.
        adapter.getRecord().setQueuedAt(SystemClock.elapsedRealtime());
        new AdjustEvents.AdPreloader().reportDelayed(adapter.getRecord());
        long wallClock = System.currentTimeMillis();
        long uptimeClock = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onAdReady(ReportContext.forScheduler(adapter));
        }
    }
}
