/*
 * Base class whose subclasses implement doStart: start stores the InterstitialEvents listener in a
 * protected field and then calls doStart, and clearListener sets that field back to null.
 */
package ads.mediation.interstitial;

import ads.init.StringDecryptor;
import ads.loader.core.report.ReportScheduler;

import android.app.Activity;

public abstract class AdapterSettings extends ReportScheduler {
    protected volatile InterstitialEvents listener;

    @Override
    public String getChannel() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public void clearListener() {
        this.listener = null;
    }

    public final void start(Activity activity, InterstitialEvents interstitialEvents) {
        // The listener is stored first so that events raised while doStart runs can already reach
        // it.
        this.listener = interstitialEvents;
        doStart(activity);
    }

    public abstract void doStart(Activity activity);
}
