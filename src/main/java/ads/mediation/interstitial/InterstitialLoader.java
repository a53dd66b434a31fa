/*
 * Loads interstitial requests through AbstractAdLoader and shows the entry that was loaded.
 * Loading attaches the caller's callback to the request, and createFetchTask wraps that callback
 * in an AdCallbackBridge. Showing checks that the loader is ready and that the entry's report is
 * an AdapterSettings. It then stamps the record and starts the adapter on the main thread with a
 * LoaderStateListener. Failures are reported through AdjustEvents with a numeric code.
 */
package ads.mediation.interstitial;

import ad.sdk.loader.AdListenerBase;
import ad.sdk.loader.AbstractAdLoader;
import ads.init.StringDecryptor;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportParams;
import ads.loader.core.report.ReportScheduler;
import app.ads.revenue.AdjustEvents;
import app.device.DeviceUtils;
import app.lifecycle.tracker.AppContext;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

public final class InterstitialLoader extends AbstractAdLoader<InterstitialResponse> {
    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public InterstitialLoader(String str) {
        super(str);
    }

    private void prepareRequest(AdapterSettings adapterSettings) {
        // Each show gives the record a new origin id and the current elapsed time before the
        // preload report is sent.
        adapterSettings.getRecord().setOrigin(DeviceUtils.generateUuidSimple());
        adapterSettings.getRecord().setDurationMs(SystemClock.elapsedRealtime());
        // TextUtils.isEmpty is true for null and for "", so a tag that was never set falls back to
        // the placement.
        adapterSettings.getRecord().setDisplayName(TextUtils.isEmpty(InterstitialLoader.this.tag) ? InterstitialLoader.this.placement : InterstitialLoader.this.tag);
        new AdjustEvents.AdPreloader().reportWithDataKey(adapterSettings.getRecord());
    }

    public final void reportError(ReportParams reportParams) {
        // Without an AdapterSettings entry there is no record to report against, so the error is
        // dropped.
        if (this.entry == null || !(this.entry.getReport() instanceof AdapterSettings)) {
            return;
        }
        ReportScheduler adapterSettings = (AdapterSettings) this.entry.getReport();
        // Non-numeric error codes are reported as -200.
        int i = -200;
        try {
            // A null app id also throws NumberFormatException here and keeps the default.
            i = Integer.valueOf(reportParams.getAppId());
        } catch (NumberFormatException unused) {
        }
        new AdjustEvents.AdPreloader().report(adapterSettings.getRecord(), i, reportParams.getDeviceId());
    }

    @Override
    public final AdListenerBase createFetchTask(InterstitialResponse interstitialResponse) {
        AdCallbackBridge adCallbackBridge = new AdCallbackBridge();
        adCallbackBridge.setCallback(interstitialResponse.callback);
        return adCallbackBridge;
    }

    public final void loadWithCallback(InterstitialResponse interstitialResponse, InterstitialCallback interstitialCallback) {
        // Set before loading so that any bridge createFetchTask builds from this response passes
        // events to this callback.
        interstitialResponse.callback = interstitialCallback;
        super.load(interstitialResponse);
    }

    /**
     * Synchronized, so two show requests check readiness and the entry one after the other.
     */
    public final synchronized void showAd(final Activity activity, InterstitialCallback interstitialCallback) {
        if (!isReady()) {
            ReportParams createError = AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{}), "", StringDecryptor.decode(new byte[]{}, new byte[]{}));
            // Here the caller is told before the error is reported. In the missing-entry branch
            // below the order is reversed, and the error reported differs from the one passed to
            // the callback.
            if (interstitialCallback != null) {
                interstitialCallback.onLoadFailed(createError);
            }
            reportError(createError);
        } else if (this.entry == null || !(this.entry.getReport() instanceof AdapterSettings)) {
            reportError(AdErrors.createFromKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            ReportParams createError2 = AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{}), "", StringDecryptor.decode(new byte[]{}, new byte[]{}));
            if (interstitialCallback != null) {
                interstitialCallback.onLoadFailed(createError2);
            }
        } else {
            final AdapterSettings adapterSettings = (AdapterSettings) this.entry.getReport();
            prepareRequest(adapterSettings);
            // prepareRequest has already run on the calling thread; only the adapter start is
            // posted.
            AppContext.getInstance().runOnMainThread(new Runnable() {
                public final void run() {
                    adapterSettings.start(activity, new LoaderStateListener(adapterSettings, interstitialCallback));
                }
            });
        }
    }
}
