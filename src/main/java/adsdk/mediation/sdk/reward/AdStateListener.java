package adsdk.mediation.sdk.reward;

import adsdk.mediation.sdk.core.SdkContext;
import sdk.core.internal.common.analytics.AnalyticsLogger;
import adsdk.mediation.sdk.core.api.AdError;
import adsdk.mediation.sdk.core.api.AdErrors;
import adsdk.mediation.sdk.core.api.adapter.display.AdNetworkAd;
import adsdk.mediation.sdk.core.api.adapter.display.ShowListener;
import app.adapter.registry.StringDecoder;
import app.config.remote.AdStorage;

import android.os.SystemClock;
import android.text.TextUtils;

/**
 * 激励广告展示状态监听器
 */
public final class AdStateListener implements ShowListener {

    private final AdNetworkAd adNetwork;
    private final AdCallback callback;

    boolean isShown;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public AdStateListener(AdNetworkAd adNetwork, AdCallback callback) {
        this.callback = callback;
        this.adNetwork = adNetwork;
    }

    @Override
    public final void onShowError(String code, String message) {
        AdError error = AdErrors.create(StringDecoder.decode(new byte[]{}, new byte[]{}), code, message);
        if (callback != null) {
            callback.onAdError(error);
        }
        if (adNetwork != null) {
            adNetwork.setFailReason(TextUtils.isEmpty(code) ? error.getCode() : code);
            AnalyticsLogger.getInstance().trackResult(adNetwork.getAdInfo());
        }

        adNetwork.destroy();
        adNetwork.reset();
    }

    @Override
    public final void onImpression() {
        if (callback != null) {
            callback.onAdImpression();
        }
        if (adNetwork != null) {
            AnalyticsLogger.getInstance().trackImpression(adNetwork.getAdInfo());
        }
    }

    @Override
    public final void onClose() {
        if (adNetwork != null){
            if (isShown) {
                try {
                    adNetwork.destroy();
                    adNetwork.reset();
                } catch (Throwable ignored) {}
            } else {
                // 未曾打开时延迟 5 秒再释放
                SdkContext.getInstance().postDelayed(() -> {
                    try {
                        adNetwork.destroy();
                        adNetwork.reset();
                    } catch (Throwable ignored) {}
                }, 5000);
            }
            if (callback != null) {
                callback.onAdClose();
            }
            AnalyticsLogger.getInstance().trackClose(adNetwork.getAdInfo());
        }
    }

    @Override
    public final void onOpen() {
        isShown = true;
        if (callback != null) {
            callback.onAdOpen();
        }
        if (adNetwork != null) {
            AnalyticsLogger.getInstance().trackOpen(adNetwork.getAdInfo());
        }
    }

    @Override
    public final void onComplete() {
        System.currentTimeMillis();
        SystemClock.elapsedRealtime();
        if (callback != null) {
            callback.onAdComplete();
        }
        if (adNetwork != null) {
            AdStorage.getInstance().recordShow(adNetwork.cacheKey);
            adNetwork.getAdInfo().setShowTime(System.currentTimeMillis());
            AnalyticsLogger.getInstance().trackResult(adNetwork.getAdInfo());
        }
    }

}
