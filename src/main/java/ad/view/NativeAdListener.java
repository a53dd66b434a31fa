/*
 * Forwards load outcomes to a NativeAdCallback: an error result goes to onAdLoadedCallback,
 * fallback calls onNativeAdLoaded, and finish drops the callback. Unlike TimeoutListener, error
 * and fallback keep the callback, so repeated outcomes each reach it.
 */
package ad.view;

import ad.sdk.loader.AdListenerBase;
import ads.loader.core.report.ReportParams;

public final class NativeAdListener extends AdListenerBase {
    /**
     * volatile makes a set or a clear on one thread visible to the other threads.
     */
    private volatile NativeAdCallback listener;

    protected NativeAdListener() {
    }

    public final void setListener(NativeAdCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void handleError(ReportParams result) {
        if (listener != null) {
            listener.onAdLoadedCallback(result);
        }
    }

    @Override
    public final void finish() {
        listener = null;
    }

    @Override
    public final void fallback() {
        if (listener != null) {
            listener.onNativeAdLoaded();
        }
    }
}
