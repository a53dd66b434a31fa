/*
 * Passes one load outcome to the listener: an error becomes onAdFailedToLoad, fallback becomes
 * onAdLoaded, and finish reports nothing. Each of the three clears the listener afterwards, so any
 * later outcome is dropped.
 */
package ads.loader.impl;

import ad.sdk.loader.AdListenerBase;
import ads.loader.core.report.ReportParams;

public final class AdSession extends AdListenerBase {
    private volatile AdEventListener listener;

    protected AdSession() {
    }

    public final void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handleError(ReportParams params) {
        if (this.listener != null) {
            this.listener.onAdFailedToLoad(params);
        }

        this.listener = null;
    }

    @Override
    public final void finish() {
        this.listener = null;
    }

    @Override
    public final void fallback() {
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }

        this.listener = null;
    }
}
