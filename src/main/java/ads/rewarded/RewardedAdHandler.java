/*
 * Turns an adapter's RewardedCallback events into AdEventListener calls, sending timing and
 * revenue reports for the adapter's record along the way. Each event goes to a differently named
 * listener method: close to onClicked, click to onClosed, shown to onDismissed, rewarded to
 * onShowed, and reward-earned to onRewarded. The rewarded flag, set by onRewarded, decides how
 * long after close the adapter's callback is cleared.
 */
package ads.rewarded;

import ads.init.StringDecryptor;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdjustEvents;
import app.lifecycle.tracker.AppContext;

import android.os.SystemClock;

public final class RewardedAdHandler implements RewardedCallback {
    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    private final AdEventListener listener;
    private final BaseRewardedAdapter adapter;
    /**
     * Set by onRewarded and never reset here; on close it picks the 500 ms delay instead of 5000
     * ms.
     */
    boolean rewarded;

    public RewardedAdHandler(BaseRewardedAdapter adapter, AdEventListener listener) {
        this.listener = listener;
        this.adapter = adapter;
    }


    @Override
    public final void onRewardedVideoAdClosed() {
        // The close time uses the elapsedRealtime clock, like setQueuedAt in onRewardEarned, and
        // is applied before reportTimed sends the record.
        adapter.getRecord().ignoreQueuedTime(SystemClock.elapsedRealtime());
        new AdjustEvents.AdPreloader().reportTimed(adapter.getRecord());

        if (adapter != null) {
            // Release the callback and flush the report later; sooner once the reward was granted
            if (rewarded) {
                AppContext.getInstance().postDelayed(() -> {
                    try {
                        adapter.clearCallback();
                        adapter.clearCallback();
                    } catch (Throwable e) {
                    }
                }, 500L);
            } else {
                AppContext.getInstance().postDelayed(() -> {
                    try {
                        adapter.clearCallback();
                        adapter.clearCallback();
                    } catch (Throwable e) {
                    }
                }, 5000L);
            }

            // This runs right after the clear task is scheduled, well before that task runs.
            if (listener != null) {
                listener.onClicked(ReportContext.forScheduler(adapter));
            }
        }
    }

    @Override
    public final void onAdClicked() {
        new AdjustEvents.AdPreloader().reportCounted(adapter.getRecord());


        if (listener != null) {
            listener.onClosed(ReportContext.forScheduler(adapter));
        }
    }

    @Override
    public final void onAdShown() {
        if (listener != null) {
            listener.onDismissed(ReportContext.forScheduler(adapter));
        }
    }

    @Override
    public final void onRewardedError(String errorCode, String errorMessage) {
        ReportParams errorParams = new ReportParams(errorCode, errorMessage);
        if (listener != null) {
            listener.onShowFailed(errorParams, ReportContext.forScheduler(adapter));
        }
        // The callback is released on the main thread, only after the listener has been told of
        // the failure.
        AppContext.getInstance().runOnMainThread(() -> {
            adapter.clearCallback();
            adapter.clearCallback();
        });
    }

    @Override
    public final void onRewarded() {
        new AdjustEvents.AdPreloader().reportFallback(adapter.getRecord());
        if (listener != null) {
            listener.onShowed(ReportContext.forScheduler(adapter));
        }
        // Set after the listener call, so a close raised synchronously from inside that call still
        // takes the 5000 ms path.
        rewarded = true;
    }

    @Override
    public final void onRewardEarned() {
        // The earn time is stored on the record before reportDelayed sends it.
        adapter.getRecord().setQueuedAt(SystemClock.elapsedRealtime());
        new AdjustEvents.AdPreloader()
                .reportDelayed(adapter.getRecord());
        System.currentTimeMillis();
        SystemClock.elapsedRealtime();

        if (listener != null) {
            listener.onRewarded(ReportContext.forScheduler(adapter));
        }
    }
}
