/*
 * Passes one load outcome to the AdEventListener: fallback reports onLoaded and handleError
 * reports onFailedToLoad. Each then drops the listener, as finish does, so later calls do nothing.
 */
package ads.rewarded;

import ad.sdk.loader.AdListenerBase;
import ads.loader.core.report.ReportParams;

public final class RewardedListenerHolder extends AdListenerBase {
    private volatile AdEventListener listener;

    protected RewardedListenerHolder() {
    }

    public final void setListener(AdEventListener adEventListener) {
        this.listener = adEventListener;
    }

    @Override
    public final void handleError(ReportParams value) {
        // Copied to a local so a concurrent clear between the check and the call cannot lead to a
        // call on null.
        AdEventListener local = listener;
        if (local != null) {
            local.onFailedToLoad(value);
        }
        listener = null;
    }

    @Override
    public final void finish() {
        this.listener = null;
    }

    @Override
    public final void fallback() {
        AdEventListener local = listener;
        if (local != null) {
            local.onLoaded();
        }
        listener = null;
    }
}
