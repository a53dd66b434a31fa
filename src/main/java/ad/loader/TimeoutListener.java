/*
 * Forwards one load outcome to its TimeoutCallback: an error goes to complete and fallback calls
 * finish. All three handlers clear the callback, so later outcomes reach nothing unless setLoader
 * is called again.
 */
package ad.loader;

import ad.sdk.loader.AdListenerBase;
import ads.loader.core.report.ReportParams;

public final class TimeoutListener extends AdListenerBase {
    private TimeoutCallback loader;

    protected TimeoutListener() {
    }

    public final void setLoader(TimeoutCallback loader) {
        this.loader = loader;
    }

    @Override
    public final void handleError(ReportParams result) {
        if (loader != null) {
            loader.complete(result);
        }
        loader = null;
    }

    @Override
    public final void finish() {
        loader = null;
    }

    @Override
    public final void fallback() {
        if (loader != null) {
            loader.finish();
        }
        loader = null;
    }
}
