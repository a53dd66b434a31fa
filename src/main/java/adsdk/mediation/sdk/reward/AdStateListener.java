/*
 * Turns a started network ad's lifecycle events into AdCallback calls and analytics logs.
 * AdLoader2.showAd creates one per show and passes in the ad and the caller's callback. onShow
 * sets isShown, and onPause reads it to decide whether to release the ad at once or after a delay.
 * onEvent is the error path and releases the ad immediately.
 */
package adsdk.mediation.sdk.reward;

import app.lifecycle.tracker.AppContext;
import sdk.core.internal.common.analytics.AnalyticsLogger;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.fullscreen.AdNetworkAd;
import sdk.core.runtime.base.module.loader.fullscreen.AdNetworkAdListener;
import app.adapter.registry.StringDecoder;
import app.config.remote.AdStorage;

import android.os.SystemClock;
import android.text.TextUtils;

/**
 * 激励广告展示状态监听器
 */
public final class AdStateListener implements AdNetworkAdListener {

    private final AdNetworkAd adNetwork;
    private final AdCallback callback;

    /**
     * Stays false unless onShow ran before onPause, in which case onPause chooses the immediate
     * release instead of the delayed one.
     */
    boolean isShown;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public AdStateListener(AdNetworkAd adNetwork, AdCallback callback) {
        this.callback = callback;
        this.adNetwork = adNetwork;
    }

    @Override
    public final void onEvent(String code, String message) {
        AdError2 error = AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{}), code, message);
        if (callback != null) {
            callback.onAdError(error);
        }
        if (adNetwork != null) {
            // When the network supplies no code, the error's own key is recorded instead.
            adNetwork.setErrorMessage(TextUtils.isEmpty(code) ? error.getAdKey() : code);
            AnalyticsLogger.getInstance().secondarySampled(adNetwork.getReporter());
        }

        // After an error, the ad is released and this listener is detached, in the same
        // finish-then-clearListener order that onPause uses.
        adNetwork.finish();
        adNetwork.clearListener();
    }

    @Override
    public final void onStop() {
        if (callback != null) {
            callback.onAdImpression();
        }
        if (adNetwork != null) {
            AnalyticsLogger.getInstance().logImpression(adNetwork.getReporter());
        }
    }

    @Override
    public final void onPause() {
        if (adNetwork != null){
            // A shown ad is released right away. Exceptions from the release are swallowed so that
            // onAdClose and the close log still run.
            if (isShown) {
                try {
                    adNetwork.finish();
                    adNetwork.clearListener();
                } catch (Throwable ignored) {}
            } else {
                // 未曾打开时延迟 5 秒再释放
                AppContext.getInstance().postDelayed(() -> {
                    try {
                        adNetwork.finish();
                        adNetwork.clearListener();
                    } catch (Throwable ignored) {}
                }, 5000);
            }
            if (callback != null) {
                callback.onAdClose();
            }
            AnalyticsLogger.getInstance().logClosed(adNetwork.getReporter());
        }
    }

    @Override
    public final void onShow() {
        isShown = true;
        if (callback != null) {
            callback.onAdOpen();
        }
        if (adNetwork != null) {
            AnalyticsLogger.getInstance().logOpened(adNetwork.getReporter());
        }
    }

    @Override
    public final void onResume() {
        System.currentTimeMillis();
        SystemClock.elapsedRealtime();
        if (callback != null) {
            callback.onAdComplete();
        }
        if (adNetwork != null) {
            // Records this ad's page name as the last selected one, then stamps the reporter with
            // the current time before sampling it for analytics.
            AdStorage.getInstance().setLastSelected(adNetwork.pageName);
            adNetwork.getReporter().setShowTime(System.currentTimeMillis());
            AnalyticsLogger.getInstance().secondarySampled(adNetwork.getReporter());
        }
    }

}
