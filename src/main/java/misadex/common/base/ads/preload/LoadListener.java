package misadex.common.base.ads.preload;

import misadex.common.base.ads.model.AdError;

public interface LoadListener {
    void onError(AdError adError);

    void onSuccess(CacheEntry cacheEntry);
}
