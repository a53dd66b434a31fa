/*
 * Turns an adapter's InterstitialEvents into InterstitialCallback calls and AdjustEvents reports
 * on the adapter's record. The mapping is shown to onAdShown, error to onLoadFailed, opened to
 * onAdClicked, clicked to onAdOpened, and closed to onAdClosed. When the callback is null its
 * calls are skipped, but the reports are still sent.
 */
package ads.mediation.interstitial;

import ads.init.StringDecryptor;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdjustEvents;

import android.os.SystemClock;

public final class LoaderStateListener implements InterstitialEvents {
    private final InterstitialCallback callback;
    private final AdapterSettings settings;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public LoaderStateListener(AdapterSettings adapterSettings, InterstitialCallback interstitialCallback) {
        this.callback = interstitialCallback;
        this.settings = adapterSettings;
    }

    @Override
    public final void onShown() {
        // Stamps the show time on the record before reportDelayed is called with it.
        this.settings.getRecord().setQueuedAt(SystemClock.elapsedRealtime());
        new AdjustEvents.AdPreloader().reportDelayed(this.settings.getRecord());
        if (this.callback != null) {
            this.callback.onAdShown(ReportContext.forScheduler(this.settings));
        }
    }

    @Override
    public final void onError(ReportParams reportParams) {
        if (this.callback != null) {
            this.callback.onLoadFailed(reportParams);
        }
    }

    @Override
    public final void onOpened() {
        if (this.callback != null) {
            this.callback.onAdClicked(ReportContext.forScheduler(this.settings));
        }
        // Reported after the callback, whereas onClicked reports before calling it.
        new AdjustEvents.AdPreloader().reportCounted(this.settings.getRecord());
    }

    @Override
    public final void onClicked() {
        new AdjustEvents.AdPreloader().reportFallback(this.settings.getRecord());
        if (this.callback != null) {
            this.callback.onAdOpened(ReportContext.forScheduler(this.settings));
        }
    }

    @Override
    public final void onClosed() {
        // settings comes from the constructor, so it is null only if null was passed in, and then
        // closing does nothing.
        if (this.settings != null) {
            // Stamps the close time and then clears the adapter's listener field. A Throwable
            // thrown by clearListener is swallowed, so the close callback and the timed report
            // still run.
            this.settings.getRecord().ignoreQueuedTime(SystemClock.elapsedRealtime());
            try {
                this.settings.clearListener();
                this.settings.clearListener();
            } catch (Throwable unused) {
            }
            if (this.callback != null) {
                this.callback.onAdClosed(ReportContext.forScheduler(this.settings));
            }
            new AdjustEvents.AdPreloader().reportTimed(this.settings.getRecord());
        }
    }
}
