/*
 * Receives the outcome of a load: either an error or the CacheEntry.
 */
package misadex.common.base.ads.preload;

import sdk.core.runtime.base.module.AdError2;

public interface LoadListener {
    void onError(AdError2 adError);

    void onSuccess(CacheEntry cacheEntry);
}
