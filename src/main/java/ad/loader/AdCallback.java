/*
 * Abstract receiver for ad lifecycle events. Subclasses implement the four handlers, and
 * deliverOnce forwards a shown event only on its first call for each instance.
 */
package ad.loader;

import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;

public abstract class AdCallback {

    /**
     * Set by the first deliverOnce call and never reset, so every later call on the same instance
     * does nothing.
     */
    private boolean delivered;

    public abstract void onShown(ReportContext loader);

    public abstract void onClicked(ReportContext loader);

    public abstract void onLoaded(ReportContext params);

    public abstract void onFailed(ReportParams adErrors);

    public void deliverOnce(ReportContext entry) {
        if (!delivered) {
            delivered = true;
            onShown(entry);
        }
    }

}
