/*
 * Base for banner ads. Subclasses supply the view and the prepare and dismiss hooks, readiness
 * means a view exists, and a lifecycle listener can be attached for view events.
 */
package ads.banner.core;

import ads.init.StringDecryptor;
import ads.loader.core.report.ReportScheduler;

import android.view.View;

public abstract class AdManager extends ReportScheduler {

    /**
     * Held in a volatile field so a listener set on one thread is seen by others.
     */
    protected volatile ViewLifecycleListener timeout;

    public final void setTimeout(ViewLifecycleListener timeout) {
        this.timeout = timeout;
    }

    @Override
    public String getChannel() {
        return StringDecryptor.decode(
                new byte[]{},
                new byte[]{});
    }

    @Override
    public final boolean isReady() {
        // Subclasses control readiness entirely through what getView returns.
        return getView() != null;
    }


    // --- core contract ---
    public abstract void onPrepare();

    public abstract void onDismiss();

    public abstract View getView();
}
