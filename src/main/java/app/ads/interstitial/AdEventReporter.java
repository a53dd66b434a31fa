package app.ads.interstitial;

import android.text.TextUtils;

import app.adapter.registry.StringDecoder;
import app.sdk.core.common.remote.config.ConfigStore;
import sdk.core.internal.common.analytics.AnalyticsLogger;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.loader.network.AdNetworkListener;
import sdk.core.runtime.base.module.loader.network.AdNetworkBase;

/**
 * Bridges {@link AdNetworkListener} events to an {@link RewardAdCallback}
 * and to {@link AnalyticsLogger}.
 */
public final class AdEventReporter implements AdNetworkListener {

    private final RewardAdCallback callback;
    private final AdNetworkBase adRequest;

    static {
        StringDecoder.decryptString(new byte[]{}, new byte[]{});
    }
    
    /**
     * Initializes a new {@code AdEventReporter} instance.
     *
     * @param request  The active ad request.
     * @param callback Optional listener for ad lifecycle updates.
     */
    public AdEventReporter(AdNetworkBase request, RewardAdCallback callback) {
        this.callback = callback;
        this.adRequest = request;
    }

    /**
     * Propagates the signal to the listener, stores the request configuration
     * and logs the show time.
     */
    @Override
    public final void onShow() {
        if (callback != null)
            callback.onAdOpened();

        if (adRequest != null) {
            ConfigStore.getInstance().saveConfig(adRequest.config);
            adRequest.getReporter().setShowTime(System.currentTimeMillis());
            AnalyticsLogger.getInstance().logShow(adRequest.getReporter());
        }
    }

    @Override
    public final void onDismiss() {
        if (adRequest != null && callback != null)
            callback.onAdCompleted();
    }

    /**
     * Notifies the listener and logs an impression event.
     */
    @Override
    public final void onClick() {
        if (callback != null)
            callback.onAdClicked();

        if (adRequest != null)
            AnalyticsLogger.getInstance().logImpression(adRequest.getReporter());
    }

    /**
     * Notifies the listener and logs a close event.
     */
    @Override
    public final void onClose() {
        if (callback != null)
            callback.onAdClosed();

        if (adRequest != null)
            AnalyticsLogger.getInstance().logClose(adRequest.getReporter());
    }

    /**
     * Executes the ad request and logs a dismiss event after callbacks are dispatched.
     */
    @Override
    public final void onReady() {
        if (adRequest != null) {
            try {
                adRequest.clearListener();
                adRequest.finish();
            } catch (Throwable ignored) {
            }

            if (callback != null)
                callback.onAdClosed();

            AnalyticsLogger.getInstance().logDismiss(adRequest.getReporter());
        }
    }

    /**
     * Notifies the listener with the failure cause and logs it on the request.
     *
     * @param error Encapsulated ad error metadata.
     */
    @Override
    public final void onResult(AdError2 error) {
        if (callback != null)
            callback.onAdShowFailed(error);

        if (adRequest != null) {
            adRequest.setErrorMessage(
                TextUtils.isEmpty(error.getAdFormat()) ? error.getAdUnitId() : error.getAdFormat());

            AnalyticsLogger.getInstance().logShow(adRequest.getReporter());
        }
    }

    @Override
    public final void onError() {
        if (adRequest != null && (callback != null))
            callback.onAdClicked();
    }
}
