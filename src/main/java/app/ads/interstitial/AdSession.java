/*
 * Captures the cached ad entry and ad handle from the two static holders at construction, so later
 * holder changes do not affect it; release clears both holders and disables Dispatcher.
 */
package app.ads.interstitial;

import misadex.common.base.ads.preload.CacheEntry;
import sdk.core.runtime.base.module.AdListener;

public class AdSession {
    private final CacheEntry adEventListener;
    private final AdListener adHandle;

    public CacheEntry getAdEventListener()
    {
        return this.adEventListener;
    }

    protected void release()
    {
        CurrentListenerHolder.setCurrentListener(null);
        SessionStore.setCurrentHandle(null);
        Dispatcher.setEnabled(false);
    }
    public AdSession()
    {
        this.adEventListener = CurrentListenerHolder.getCurrentListener();
        this.adHandle = SessionStore.getCurrentHandle();
    }

    public AdListener getAdHandle()
    {
        return this.adHandle;
    }
}
