/*
 * Base for loaders that get a CacheEntry through a LoadDispatcher. fetch registers a listener and
 * then starts the dispatcher. The listener either stores the entry and calls onEntryReady, or
 * passes the error to onResult.
 */
package misadex.common.base.ads.preload;

import ads.init.StringDecryptor;
import sdk.core.runtime.base.module.AdError2;
import misadex.common.base.ads.model.AdParam;

public abstract class CachedLoader<T extends AdParam> {
    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    protected volatile CacheEntry entry;
    /**
     * This must be set before fetch, since fetch uses it without a null check.
     */
    protected volatile LoadDispatcher dispatcher;
    protected volatile String key;

    public CachedLoader(String key) {
        this.key = key;
    }

    public abstract void onEntryReady(T param);

    public abstract void onResult(T param, AdError2 adError);

    /**
     * False until a successful fetch, and false after one unless the entry's request reports
     * itself enabled.
     */
    public boolean isValid() {
        return entry != null && entry.getRequest() != null && entry.getRequest().isEnabled();
    }

    public void fetch(final T param) {
        String title = param.title;
        dispatcher.addListener(new LoadListener() {
            public void onError(AdError2 adError) {
                onResult(param, adError);
            }

            public void onSuccess(CacheEntry cacheEntry) {
                // Stored before onEntryReady so the subclass can read it through getEntry.
                entry = cacheEntry;
                onEntryReady(param);
            }
        });
        dispatcher.start();
    }

    public CacheEntry getEntry() {
        return entry;
    }
}
