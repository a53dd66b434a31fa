/*
 * Loads and shows an ad for one placement through AbstractAdLoader. loadAd wraps a TimeoutCallback
 * in a NativeAdRequest, and createFetchTask later hands that callback to a TimeoutListener. showAd
 * checks readiness and that the loaded entry's report is a BaseAppOpenAdapter. It then stamps the
 * adapter's record and starts the adapter on the main thread with an AdEventTracker that forwards
 * events to the caller's AdCallback. Failures go to the caller and are reported to AdjustEvents.
 */
package ad.loader;

import app.lifecycle.tracker.AppContext;
import ad.sdk.loader.AdListenerBase;
import ad.sdk.loader.AbstractAdLoader;
import app.device.DeviceUtils;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdjustEvents;
import ads.init.StringDecryptor;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

public final class NativeAdManager extends AbstractAdLoader<NativeAdRequest> {

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public NativeAdManager(String placementId) {
        super(placementId);
    }

    @Override
    public final AdListenerBase createFetchTask(NativeAdRequest request) {
        TimeoutListener stateFilter = new TimeoutListener();
        stateFilter.setLoader(request.loader);
        return stateFilter;
    }

    public final void loadAd(final TimeoutCallback ad) {
        NativeAdRequest nativeAdRequest = new NativeAdRequest();
        bindLoader(nativeAdRequest, ad);
    }

    /**
     * The callback is stored on the request before load so that createFetchTask can read it from
     * the request.
     */
    public final void bindLoader(NativeAdRequest request, TimeoutCallback loader) {
        request.loader = loader;
        super.load(request);
    }

    /**
     * Gives the record a fresh id and a start time on the elapsedRealtime clock. The display name
     * is tag, or placement when tag is null or empty. The record is then reported.
     */
    private void prepareRequest(BaseAppOpenAdapter entry) {
        entry.getRecord().setOrigin(DeviceUtils.generateUuidSimple());
        entry.getRecord().setStartedAt(SystemClock.elapsedRealtime());
        entry.getRecord().setDisplayName(TextUtils.isEmpty(tag) ? placement : tag);
        new AdjustEvents.AdPreloader().reportWithDataKey(entry.getRecord());
    }

    /**
     * Synchronized on the manager, so one call's checks and preparation finish before another call
     * begins. The adapter start itself is posted to the main thread and runs later.
     */
    public final synchronized void showAd(Activity activity, AdCallback loader) {
        if (!isReady()) {
            ReportParams adErrors = AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{}), "", StringDecryptor.decode(new byte[]{}, new byte[]{}));
            if (loader != null) {
                loader.onFailed(adErrors);
            }
            reportError(adErrors);
            return;
        }
        if (entry == null || !(entry.getReport() instanceof BaseAppOpenAdapter)) {
            reportError(AdErrors.createFromKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            ReportParams adErrors = AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{}), "", StringDecryptor.decode(new byte[]{}, new byte[]{}));
            if (loader != null) {
                loader.onFailed(adErrors);
            }
            return;
        }
        BaseAppOpenAdapter appOpenAdapter = (BaseAppOpenAdapter) entry.getReport();
        prepareRequest(appOpenAdapter);
        // A new AdEventTracker for each show ties this adapter to this caller's AdCallback.
        AppContext.getInstance().runOnMainThread(() -> appOpenAdapter.startLoad(activity, new AdEventTracker(appOpenAdapter, loader)));
    }

    public final void reportError(ReportParams adErrors) {
        if (entry == null || !(entry.getReport() instanceof BaseAppOpenAdapter)) {
            return;
        }
        BaseAppOpenAdapter appOpenAdapter = (BaseAppOpenAdapter) entry.getReport();
        // Stays -200 when getAppId is null or not a decimal integer. For example, "404" reports
        // 404 and "abc" reports -200.
        int code = -200;
        try {
            code = Integer.parseInt(adErrors.getAppId());
        } catch (NumberFormatException unused) {
        }
        new AdjustEvents.AdPreloader().report(appOpenAdapter.getRecord(), code, adErrors.getDeviceId());
    }

}
