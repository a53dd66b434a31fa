/*
 * Base for adapters that show an ad. present stores the show callback before doPresent runs, so
 * the subclass can report through it from the start, and clearCallback drops it.
 */
package ads.loader.impl;

import ads.init.StringDecryptor;
import ads.loader.core.report.ReportScheduler;

import android.app.Activity;

public abstract class BaseAdapter extends ReportScheduler {
    public AdListener2 callback;

    public final void present(Activity activity, AdListener2 listener) {
        this.callback = listener;
        doPresent(activity);
    }

    public abstract void doPresent(Activity activity);

    @Override
    public String getChannel() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public void clearCallback() {
        this.callback = null;
    }
}
