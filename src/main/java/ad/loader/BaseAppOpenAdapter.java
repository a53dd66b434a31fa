/*
 * Base for app-open ad adapters. startLoad stores the listener in callback before handing off to
 * the subclass's doLoad, so the subclass can report events through it. clearCallback detaches that
 * listener.
 */
package ad.loader;

import ads.loader.core.report.ReportScheduler;
import ads.init.StringDecryptor;

import android.app.Activity;

public abstract class BaseAppOpenAdapter extends ReportScheduler {
    protected AdEventListener callback;

    @Override
    public String getChannel() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public final void startLoad(Activity activity, AdEventListener adListener) {
        // Replaces any listener left over from an earlier load.
        this.callback = adListener;
        doLoad(activity);
    }

    public abstract void doLoad(Activity activity);

    public final void clearCallback() {
        callback = null;
    }

}
