package renbezo.sdk.core.fullscreen;

import sdk.core.internal.common.analytics.AnalyticsLogger;
import sdk.core.runtime.base.module.AdError;
import sdk.core.runtime.base.module.loader.provider.AdProvider;
import sdk.core.runtime.base.module.provider.loader.ProviderListener;
import sdk.core.runtime.common.config.remote.ConfigLoader;

import android.text.TextUtils;

public final class AdEventDispatcher implements ProviderListener {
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
            ConfigLoader.getInstance().loadConfig(reporter.config);
            reporter.getReporter().setShownAt(System.currentTimeMillis());
            AnalyticsLogger.getInstance().logEvent(reporter.getReporter());
        }
    }

    @Override
    public final void onPause() {
        if (callback != null) {
            callback.onReward();
        }
        if (reporter != null) {
            AnalyticsLogger.getInstance().logPaused(reporter.getReporter());
        }
    }

    @Override
    public final void onResume() {
        if (callback != null) {
            callback.closeOnce();
        }

        if (reporter != null) {
            AnalyticsLogger.getInstance().logResumed(this.reporter.getReporter());
            reporter.clearListener();
        }

        if (reporter != null) {
            reporter.finish();
        }
        callback = null;
    }

    @Override
    public final void onResult(AdError error) {
        callback.onError(error);

        if (reporter != null) {
            this.reporter.setErrorMessage(TextUtils.isEmpty(error.getAdFormat()) ? error.getAdUnitId() : error.getAdFormat());
            AnalyticsLogger.getInstance().logEvent(reporter.getReporter());
        }
    }
}
