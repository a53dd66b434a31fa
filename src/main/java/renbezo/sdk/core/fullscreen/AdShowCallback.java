/*
 * Base for fullscreen ad show callbacks; closeOnce guards onClose so repeated close events deliver
 * it only once per instance.
 */
package renbezo.sdk.core.fullscreen;

import sdk.core.runtime.base.module.AdError2;

public abstract class AdShowCallback {
    private boolean dispatched;

    public abstract void onShow();

    public abstract void onReward();

    public abstract void onError(AdError2 error);

    public abstract void onClose();

    public void closeOnce() {
        if (!dispatched) {
            dispatched = true;
            onClose();
        }
    }

}
