/*
 * Relays ad provider events to an AdShowCallback and records each one through the provider's
 * reporter and the analytics logger. onShow forwards the show, then saves the provider's config
 * and stamps the show time before logging it. onPause forwards a reward and logs an impression.
 * onResume closes the callback once, logs the dismissal, detaches and finishes the provider, then
 * drops the callback. onResult forwards the error and stores its message on the provider.
 */
package renbezo.sdk.core.fullscreen;

import sdk.core.internal.common.analytics.AnalyticsLogger;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.loader.provider.AdProvider;
import sdk.core.runtime.base.module.loader.provider.AdProviderListener;
import app.sdk.core.common.remote.config.ConfigStore;

import android.text.TextUtils;

public final class AdEventDispatcher implements AdProviderListener {
    private AdShowCallback callback;
    private final AdProvider reporter;

    public AdEventDispatcher(AdProvider reporter, AdShowCallback callback) {
        this.reporter = reporter;
        this.callback = callback;
    }

    @Override
    public final void onShow() {
        if (callback != null) {
            callback.onShow();
        }
        if (reporter != null) {
            ConfigStore.getInstance().saveConfig(reporter.config);
            // The show time is stamped before logShow so that the logged record carries it.
            reporter.getReporter().setShowTime(System.currentTimeMillis());
            AnalyticsLogger.getInstance().logShow(reporter.getReporter());
        }
    }

    @Override
    public final void onPause() {
        if (callback != null) {
            callback.onReward();
        }
        if (reporter != null) {
            AnalyticsLogger.getInstance().logImpression(reporter.getReporter());
        }
    }

    @Override
    public final void onResume() {
        if (callback != null) {
            callback.closeOnce();
        }

        if (reporter != null) {
            AnalyticsLogger.getInstance().logDismiss(this.reporter.getReporter());
            reporter.clearListener();
        }

        if (reporter != null) {
            reporter.finish();
        }
        callback = null;
    }

    @Override
    public final void onResult(AdError2 error) {
        callback.onError(error);

        if (reporter != null) {
            // The stored message is the error's ad format, or its ad unit id when the format is
            // null or empty.
            this.reporter.setErrorMessage(TextUtils.isEmpty(error.getAdFormat()) ? error.getAdUnitId() : error.getAdFormat());
            AnalyticsLogger.getInstance().logShow(reporter.getReporter());
        }
    }
}
