/*
 * Static single slot for the current ad handle; AdSession reads it on construction and its release
 * clears it.
 */
package app.ads.interstitial;

import sdk.core.runtime.base.module.AdListener;

public class SessionStore {
    private static AdListener currentHandle;

    public static void setCurrentHandle(AdListener handle) {
        currentHandle = handle;
    }

    public static AdListener getCurrentHandle() {
        return currentHandle;
    }
}
