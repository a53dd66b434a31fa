/*
 * Adapts the base loader's listener callbacks to a single InterstitialCallback: an error is passed
 * on as onShowFailed and a fallback as onInterstitialAdLoaded. Each of finish, handleError and
 * fallback drops the callback afterwards, so at most one of them ever reaches it.
 */
package ads.mediation.interstitial;

import ad.sdk.loader.AdListenerBase;
import ads.loader.core.report.ReportParams;

public final class AdCallbackBridge extends AdListenerBase {
    /**
     * Volatile so that the reset to null done by one callback is seen by a callback running on
     * another thread.
     */
    private volatile InterstitialCallback callback;

    protected AdCallbackBridge() {
    }

    @Override
    public final void finish() {
        this.callback = null;
    }

    @Override
    public final void handleError(ReportParams reportParams) {
        if (this.callback != null) {
            this.callback.onShowFailed(reportParams);
        }
        this.callback = null;
    }

    @Override
    public final void fallback() {
        if (this.callback != null) {
            this.callback.onInterstitialAdLoaded();
        }
        this.callback = null;
    }

    public final void setCallback(InterstitialCallback interstitialCallback) {
        this.callback = interstitialCallback;
    }
}
