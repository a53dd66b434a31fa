/*
 * Guards one asynchronous operation with a deadline. Creating an instance starts a Timer that
 * calls onTimeout after the configured report timeout, and the owner calls finish on success or
 * complete on failure. The shared finished flag is checked and set before each hook, so an outcome
 * arriving after the first is ignored.
 */
package ad.loader;

import ads.loader.core.config.RuntimeConfig;
import ads.loader.core.report.ReportParams;

import java.util.Timer;
import java.util.TimerTask;

public abstract class TimeoutCallback {
    /**
     * Set by whichever outcome is delivered first.
     */
    private boolean finished = false;
    private Timer timer;
    private String placementId;

    {
        // This instance initializer runs for every construction, including anonymous subclasses,
        // so the countdown begins when the object is created.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!TimeoutCallback.this.finished) {
                    TimeoutCallback.this.finished = true;
                    TimeoutCallback.this.onTimeout(TimeoutCallback.this.placementId);
                }
            }
        }, RuntimeConfig.getAdConfig().getReportTimeout());
    }

    public void finish() {
        Timer timer2 = this.timer;
        if (timer2 != null) {
            // Cancelling stops the pending timeout task so it cannot fire after this outcome.
            timer2.cancel();
        }
        if (!this.finished) {
            this.finished = true;
            onSuccess(this.placementId);
        }
    }

    public void complete(ReportParams adError) {
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
        }
        if (!this.finished) {
            this.finished = true;
            onFailed(this.placementId, adError);
        }
    }

    public abstract void onSuccess(String placementId);

    public abstract void onFailed(String placementId, ReportParams error);

    public abstract void onTimeout(String placementId);
}
