/*
 * Static single slot for the current cache entry; each set replaces the previous one, and null
 * clears it.
 */
package app.ads.interstitial;

import misadex.common.base.ads.preload.CacheEntry;

public class CurrentListenerHolder {
    private static CacheEntry currentListener;

    public static void setCurrentListener(CacheEntry listener) {
        currentListener = listener;
    }

    public static CacheEntry getCurrentListener() {
        return currentListener;
    }
}
