/*
 * Loads ads for one placement and presents a loaded adapter. startLoad puts the listener on the
 * request so that createFetchTask can hand it to the AdSession that receives load results. showAd
 * checks readiness, fills the adapter's record and presents it on the main thread through an
 * AdShowRelay. Failures go both to the listener and to reportError, which logs them against the
 * current entry's record.
 */
package ads.loader.impl;

import ad.sdk.loader.AdListenerBase;
import ad.sdk.loader.AbstractAdLoader;
import ads.init.StringDecryptor;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdjustEvents;
import app.device.DeviceUtils;
import app.lifecycle.tracker.AppContext;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

public final class AdLoader2 extends AbstractAdLoader<AdRequest2> {
    static {
        StringDecryptor.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Fills the record before presenting so every later show report shares it: a non-empty tag
     * wins over the placement, a fresh UUID marks this show, and durationMs holds the start time
     * from elapsedRealtime.
     */
    private void prepareShowReport(BaseAdapter adapter) {
        adapter.getRecord().setDisplayName(TextUtils.isEmpty(tag) ? placement : tag);
        String adOrigin = DeviceUtils.generateUuidSimple();
        adapter.getRecord().setOrigin(adOrigin);
        adapter.getRecord().setDurationMs(SystemClock.elapsedRealtime());
        new AdjustEvents.AdPreloader().reportWithDataKey(adapter.getRecord());
    }

    /**
     * Does nothing unless the current entry holds a BaseAdapter, because the report needs that
     * adapter's record.
     */
    public final void reportError(ReportParams params) {
        if (entry == null || !(entry.getReport() instanceof BaseAdapter)) {
            return;
        }
        BaseAdapter adapter = (BaseAdapter) entry.getReport();
        // -200 stays when the app id is null or not an integer: "12" reports 12, while "x" reports
        // -200.
        int code = -200;
        try {
            code = Integer.parseInt(params.getAppId());
        } catch (NumberFormatException unused) {
        }
        new AdjustEvents.AdPreloader().report(
                adapter.getRecord(),
                code,
                params.getDeviceId()
        );
    }

    @Override
    public final AdListenerBase createFetchTask(AdRequest2 request) {
        AdSession session = new AdSession();
        session.setListener(request.eventListener);
        return session;
    }

    /**
     * The listener must be on the request before load, because createFetchTask reads it from the
     * request.
     */
    public final void startLoad(AdRequest2 request, AdEventListener listener) {
        request.eventListener = listener;
        super.load(request);
    }

    public AdLoader2(String placement) {
        super(placement);
    }

    /**
     * Synchronized, so the readiness check and the start of a show cannot interleave with another
     * showAd call on this loader.
     */
    public final synchronized void showAd(Activity activity, AdEventListener listener) {
        if (!isReady()) {
            ReportParams params = AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{}), "",
                    StringDecryptor.decode(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onAdError(params, ReportContext.forScheduler(null));
            }
            reportError(params);
            return;
        }
        if (entry != null && entry.getReport() instanceof BaseAdapter) {
            BaseAdapter adapter = (BaseAdapter) entry.getReport();
            prepareShowReport(adapter);
            AppContext.getInstance().runOnMainThread(() ->
                    adapter.present(activity, new AdShowRelay(adapter, listener)));
        } else {
            reportError(AdErrors.createFromKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            ReportParams params = AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{}), "",
                    StringDecryptor.decode(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onAdError(params, null);
            }
        }
    }
}
