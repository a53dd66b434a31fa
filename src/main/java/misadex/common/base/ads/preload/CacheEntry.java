/*
 * Holds one preloaded ad request and its response, stamped with its creation time so callers can
 * tell whether it is still within its timeout.
 */
package misadex.common.base.ads.preload;

import sdk.core.runtime.base.module.loader.Report;
import sdk.core.runtime.base.module.loader.Task2;

import java.io.Serializable;

public final class CacheEntry implements Serializable {

    private volatile Task2 response;

    private volatile Report request;

    /**
     * The default is 3,000,000 ms, or 50 minutes, and holds until setTimeoutMillis gets a nonzero
     * value.
     */
    private long timeoutMillis = 3000 * 1000;

    private final long createdAt;

    public CacheEntry(String unitId) {
        createdAt = System.currentTimeMillis();
    }

    public final Report getRequest() {
        return request;
    }

    public final void setRequest(Report tnPageReport) {
        request = tnPageReport;
    }

    /**
     * Age counts from construction, not from when the request or response was set, so an entry
     * made 51 minutes ago under the default is stale.
     */
    public final boolean isFresh() {
        return (System.currentTimeMillis() - createdAt) < timeoutMillis;
    }

    public final Task2 getResponse() {
        return response;
    }

    public final void setResponse(Task2 commonResponse) {
        response = commonResponse;
    }

    // A zero timeout keeps the current value.
    public final void setTimeoutMillis(long timeoutMillis) {
        if (timeoutMillis != 0) {
            this.timeoutMillis = timeoutMillis;
        }
    }
}
