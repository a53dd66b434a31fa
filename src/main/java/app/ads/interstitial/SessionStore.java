package app.ads.interstitial;

import sdk.core.runtime.base.module.AdHandle;

public class SessionStore {
    private static AdHandle currentHandle;

    public static void setCurrentHandle(AdHandle handle) {
        currentHandle = handle;
    }

    public static AdHandle getCurrentHandle() {
        return currentHandle;
    }
}
