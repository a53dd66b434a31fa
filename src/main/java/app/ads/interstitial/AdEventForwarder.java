package app.ads.interstitial;

import android.view.View;

import app.adapter.registry.StringDecoder;
import app.sdk.core.common.remote.config.ConfigStore;
import sdk.core.internal.common.analytics.AnalyticsLogger;
import sdk.core.runtime.base.module.AdListener;
import sdk.core.runtime.base.module.loader.Report;
import sdk.core.runtime.base.module.loader.nativead.AbstractAdView;

/**
 * Forwards ad view callbacks to the registered {@link AdListener}
 * and to {@link AnalyticsLogger}.
 */
public class AdEventForwarder implements AbstractAdView.Callback2 {
    private final AdListener listener;
    private final Report adData;

    static {
        StringDecoder.decryptString(new byte[]{}, new byte[]{});
    }

    /**
     * Creates an event forwarder bound to a specific {@link Report}.
     *
     * @param adData   Ad request whose reporter receives the analytics events.
     * @param listener Optional listener to receive ad event callbacks.
     */
    public AdEventForwarder(Report adData, AdListener listener) {
        this.adData = adData;
        this.listener = listener;

        if (adData != null && adData.getReporter() != null) {
            adData.getReporter().setSource(StringDecoder.decryptString(new byte[]{}, new byte[]{}));
        }
    }

    public void closeAd() {
        if (adData != null) {
            // Notify listener that the ad has been closed
            if (listener != null) {
                listener.onAdClose();
            }

            // Log the ad dismissal event for analytics
            AnalyticsLogger.getInstance().logDismiss(adData.getReporter());
        }
    }
    
    @Override
    public void onReady() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onViewReady(View adView) {
        if (listener != null) {
            listener.onAdImpression();
        }

        if (adData != null) {
            AnalyticsLogger.getInstance().logImpression(adData.getReporter());
        }
    }

    @Override
    public void onClicked() {
        if (listener != null) {
            listener.onAdShow();
        }

        // Persist configuration and timestamp for analytics
        if (adData != null) {
            ConfigStore.getInstance().saveConfig(adData.config);
            adData.getReporter().setShowTime(System.currentTimeMillis());
            AnalyticsLogger.getInstance().logShow(adData.getReporter());
        }
    }

    @Override
    public void onFailed() {
        if (listener != null) {
            listener.onAdClick();
        }
    }
}
